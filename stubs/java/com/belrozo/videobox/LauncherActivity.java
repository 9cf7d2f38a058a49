// Stand-in for the conference SDK host (not rebuilt): the SDK's launcher screen.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IUIElement;

/** Passes straight on: there is nothing to prepare in this host. */
public class LauncherActivity extends ZMActivity implements IUIElement {

    public static void handleLaunch(LauncherActivity activity) {
        activity.finish();
    }

    public static void runDelayedTask(LauncherActivity activity) {
        activity.finish();
    }
}
