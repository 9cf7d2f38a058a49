// Stand-in for the conference SDK host (not rebuilt): the SDK's chat details screen.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class MMChatInfoActivity extends ZMActivity {
    public boolean groupActionDone;

    public void onGroupActionDone() {
        groupActionDone = true;
    }
}
