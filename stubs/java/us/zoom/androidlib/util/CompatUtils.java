// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.os.Build;
import android.view.WindowManager;

import java.util.Locale;

/** a = getDefaultLocale; b(type) = the overlay window type this OS accepts for type. */
public class CompatUtils {

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static Locale a() {
        return getDefaultLocale();
    }

    /** From Android O on, system alert and toast overlays are application overlays. */
    public static int b(int type) {
        if (Build.VERSION.SDK_INT >= 26 && (type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                || type == WindowManager.LayoutParams.TYPE_TOAST || type == WindowManager.LayoutParams.TYPE_PHONE)) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return type;
    }
}
