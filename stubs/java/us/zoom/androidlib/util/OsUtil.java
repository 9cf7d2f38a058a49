// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.os.Build;

/** b = isAtLeastM. */
public class OsUtil {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean b() {
        return isAtLeastM();
    }

    /** c = isAtLeastO: application overlays (TYPE_APPLICATION_OVERLAY) exist from Android O on. */
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
