// Stand-in for the conference SDK host (not rebuilt): the SDK's chat screen.
package com.belrozo.videobox;

import android.content.Intent;

import us.zoom.androidlib.app.ZMActivity;

public class MMChatActivity extends ZMActivity {

    /** Opens the chat of a group (Z = showAsGroupChat). */
    public static void Z(ZMActivity from, String groupId, Intent sendIntent) {
        from.startActivity(new Intent(from, MMChatActivity.class).putExtra("groupId", groupId));
    }
}
