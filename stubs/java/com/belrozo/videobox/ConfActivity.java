// Stand-in for the conference SDK host (not rebuilt): the SDK's conference screen entry.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {

    /** The engine is not rebuilt: starting a meeting is refused. */
    public static boolean startMeeting(ZMActivity activity, long meetingNumber, String uuid) {
        return false;
    }
}
