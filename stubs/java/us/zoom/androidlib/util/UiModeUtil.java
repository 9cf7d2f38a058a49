// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/** a = whether the device runs in desk or car mode (a fixed screen that does not rotate). */
public class UiModeUtil {

    public static boolean a(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        int type = ui == null ? Configuration.UI_MODE_TYPE_NORMAL : ui.getCurrentModeType();
        return type == Configuration.UI_MODE_TYPE_DESK || type == Configuration.UI_MODE_TYPE_CAR;
    }
}
