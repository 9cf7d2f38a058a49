// Stand-in for the conference SDK host (not rebuilt): the SDK's chat home screen.
package com.belrozo.videobox;

import android.content.Intent;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IUIElement;

public class IMActivity extends ZMActivity implements IUIElement {

    public static void show(ZMActivity from) {
        from.startActivity(new Intent(from, IMActivity.class));
    }

    public static void showAfterPasswordLogin(ZMActivity from) {
        from.startActivity(new Intent(from, IMActivity.class).putExtra("afterPasswordLogin", true));
    }

    /** Touches go on to the views. */
    public static boolean handleTouch(IMActivity activity) {
        return false;
    }
}
