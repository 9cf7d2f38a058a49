package app.conf.events.share;

import android.content.Context;
import android.content.res.Configuration;

import app.conf.events.AppContextProvider;

/**
 * Which screen share runs: the desktop one while the device drives a desk display (desk UI mode),
 * the regular one otherwise.
 */
public class ShareModeChecker {

    public static boolean isDesktopMode() {
        Context context = AppContextProvider.getAppContext();
        // With no app context yet, the regular share is chosen.
        if (context == null) {
            return false;
        }
        // uiMode packs the type with the night bits; the mask keeps only the type.
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_DESK;
    }
}
