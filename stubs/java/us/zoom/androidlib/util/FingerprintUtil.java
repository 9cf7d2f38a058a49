// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.content.pm.PackageManager;

import us.zoom.androidlib.app.ZMActivity;

public class FingerprintUtil {

    private final ZMActivity activity;

    public FingerprintUtil(ZMActivity activity) {
        this.activity = activity;
    }

    public boolean isSupported() {
        return activity != null && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
