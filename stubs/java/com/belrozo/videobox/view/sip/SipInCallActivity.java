// Stand-in for the conference SDK host (not rebuilt): the SDK's in-call phone screen.
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.app.ZMActivity;

public class SipInCallActivity extends ZMActivity {
    public String lastCallId;
    public int lastAction;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SipInCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 3 swaps to the held call, 4 ends it. */
    public void onHoldCallAction(String callId, int action) {
        lastCallId = callId;
        lastAction = action;
    }
}
