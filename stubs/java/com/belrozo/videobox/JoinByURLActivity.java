// Stand-in for the conference SDK host (not rebuilt): the SDK's join-by-URL screen.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class JoinByURLActivity extends ZMActivity {

    public void onAuthCallbackHandled() {
        finish();
    }
}
