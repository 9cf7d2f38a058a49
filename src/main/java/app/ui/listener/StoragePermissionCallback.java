/*
 * Permission callback that asks AppApplication to download and install the given new version for
 * HomeActivity once write access to external storage is granted; a denial does nothing.
 */
package app.ui.listener;

import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.ui.activity.HomeActivity;

import library.android.permission.PermissionCallback;

/**
 * 申请外部存储权限回调.
 */
public class StoragePermissionCallback implements PermissionCallback {

    public final HomeActivity activity;
    public final NewVersionInfo info;

    public StoragePermissionCallback(HomeActivity activity, NewVersionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        // The cast assumes the application object is an AppApplication.
        AppApplication application = (AppApplication) activity.getApplication();
        application.downloadAndInstallUpdate(activity, info);
    }

}
