/*
 * Update dialog button handler that downloads and installs the new version through AppApplication
 * once external storage can be written. Without the permission it requests access, first
 * explaining why in an indefinite Snackbar when Android says a rationale should be shown.
 * StoragePermissionCallback then starts the download if access is granted.
 */
package app.ui.listener;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.ui.activity.HomeActivity;

import library.android.permission.PermissionHelper;

/**
 * 升级对话框点击监听器，先检查外部存储权限再下载新版本。
 */
public class UpdateInstallListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final NewVersionInfo info;

    public UpdateInstallListener(HomeActivity activity, NewVersionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(! PermissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            StoragePermissionCallback callback = new StoragePermissionCallback(activity, info);
            // When a rationale is due, the request waits for the Snackbar's OK action; otherwise
            // the system prompt appears at once. Both paths share the same callback.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Snackbar.make(activity.rootLayout,
                        "需要获取文件存储的权限，用于存储下载最新版本的安装文件。",
                        Snackbar.LENGTH_INDEFINITE).setAction("OK", new StoragePermissionClickListener(activity, callback)).show();
            } else {
                PermissionHelper.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", callback);
            }
        } else {
            // With the permission already held, the download starts directly, through the same
            // call StoragePermissionCallback.onGranted makes.
            AppApplication application = (AppApplication) activity.getApplication();
            application.downloadAndInstallUpdate(activity, info);
        }
    }

}
