/*
 * Click handler for the about screen that requests WRITE_EXTERNAL_STORAGE with the given callback.
 * StoragePermissionUpdateListener sets it as the Snackbar action with an InstallUpdateCallback, so
 * the request runs after the rationale is shown.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;
import library.android.permission.PermissionCallback;
import library.android.permission.PermissionHelper;

public class StoragePermissionRequestListener implements View.OnClickListener {

    public final AboutActivity activity;
    public final PermissionCallback callback;

    public StoragePermissionRequestListener(AboutActivity activity,
            PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                callback);
    }
}
