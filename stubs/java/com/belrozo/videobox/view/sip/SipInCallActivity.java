// Stand-in for the conference SDK host (not rebuilt): the SDK's in-call screen, an empty page here.
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.app.ZMActivity;

public class SipInCallActivity extends ZMActivity {

    /** Callers may be services, so the screen opens in a new task. */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SipInCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
