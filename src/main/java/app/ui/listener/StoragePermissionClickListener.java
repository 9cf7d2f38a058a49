/*
 * Click handler, used as the Snackbar action in UpdateInstallListener, that requests write access
 * to external storage and passes the outcome to the stored callback.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.alririx.shangfayun.ui.activity.HomeActivity;

import library.android.permission.PermissionCallback;
import library.android.permission.PermissionHelper;

/**
 * 点击后要求申请外部存储权限.
 */
public class StoragePermissionClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final PermissionCallback callback;

    public StoragePermissionClickListener(HomeActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Each click makes a fresh request with the same callback.
        PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }

}
