// Stand-in for the conference SDK host (not rebuilt): the app upgrade helpers.
package com.belrozo.videobox.util;

import app.chat.upgrade.UpgradeManager;
import us.zoom.androidlib.app.ZMActivity;

/** Starts the download of the new version; this host has no download server, so it fails at once. */
public class UpgradeUtil {
    public static int upgradeCalls;

    public static void upgrade(ZMActivity activity) {
        upgradeCalls++;
        UpgradeManager.getInstance(activity).startDownload();
    }

    public static void upgradeByUrl(ZMActivity activity) {
        upgrade(activity);
    }
}
