/*
 * Answers a permission request without asking the system. run fills an int array as long as the
 * permission list with PERMISSION_GRANTED, then calls the activity's onRequestPermissionsResult
 * with the same request code and list. An empty list gives an empty result array.
 */
package lib.core.app.base;

import android.content.pm.PackageManager;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Before API 23 permissions are granted at install: reports every one as granted.
 */
public class PermissionRequestRunnable implements Runnable {
    private final String[] permissions;
    private final ZMActivity activity;
    private final int requestCode;

    public PermissionRequestRunnable(String[] permissions, ZMActivity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Entry i answers permissions[i], the pairing onRequestPermissionsResult expects.
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
