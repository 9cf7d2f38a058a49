// Stand-in for the conference SDK host (not rebuilt): the SDK's room-connector sign-in screen.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IUIElement;

public class RCLoginActivity extends ZMActivity implements IUIElement {
    public String selectedValue;
    public String appliedValue;
    public long lastLoginEvent;

    public void applySelection() {
        appliedValue = selectedValue;
    }

    public static void onLoginClosed(RCLoginActivity activity) {
        activity.finish();
    }

    public static void onLoginEvent(RCLoginActivity activity, long result) {
        activity.lastLoginEvent = result;
    }
}
