// Stand-in for the conference SDK host (not rebuilt): the SDK's meeting details screen.
package com.belrozo.videobox;

import android.content.Intent;

import java.io.Serializable;

import us.zoom.androidlib.app.ZMActivity;

public class MeetingInfoActivity extends ZMActivity {

    public static void show(ZMActivity from, Serializable meeting, int titleRes, boolean fromFreeMeetingEnd, int requestCode) {
        Intent intent = new Intent(from, MeetingInfoActivity.class).putExtra("meeting", meeting)
                .putExtra("title", titleRes).putExtra("fromFreeMeetingEnd", fromFreeMeetingEnd);
        from.startActivityForResult(intent, requestCode);
    }
}
