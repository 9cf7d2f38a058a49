// Stand-in for the conference SDK host (not rebuilt): the SDK's participant list screen.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class PListActivity extends ZMActivity {
    public int lastUpdatedItem = -1;

    public static void updateItem(PListActivity activity, int index) {
        activity.lastUpdatedItem = index;
    }
}
