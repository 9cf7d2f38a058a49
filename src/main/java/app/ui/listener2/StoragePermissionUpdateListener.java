/*
 * Dialog button handler that starts the update install once write access to storage is available.
 * If the permission is already held, it downloads at once. Otherwise it requests the permission,
 * wrapping the download in an InstallUpdateCallback that runs on grant.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity;
import library.android.permission.PermissionHelper;

public class StoragePermissionUpdateListener implements DialogInterface.OnClickListener {

    public final NewVersionInfo versionInfo;

    public final AboutActivity activity;

    public StoragePermissionUpdateListener(AboutActivity activity,
            NewVersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both request paths share the same callback, so the download still follows a grant
        // whether the request is made now or from the Snackbar action.
        if (!PermissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            InstallUpdateCallback callback = new InstallUpdateCallback(
                    activity, versionInfo);
            // When the system says a rationale should be shown, the request waits until the user
            // taps OK on an indefinite Snackbar on rootLayout; otherwise the request is made at
            // once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Snackbar.make(activity.rootLayout,
                        "需要获取文件存储的权限，用于存储下载最新版本的安装文件。",
                        Snackbar.LENGTH_INDEFINITE).setAction(
                        "OK",
                        new StoragePermissionRequestListener(activity, callback)).show();
            } else {
                PermissionHelper.requestPermission(activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE", callback);
            }
        } else {
            // With the permission already held, the download starts directly through
            // AppApplication and skips the callback.
            AppApplication application = (AppApplication) activity
                    .getApplication();
            application.downloadAndInstallUpdate(activity, versionInfo);
        }
    }
}
