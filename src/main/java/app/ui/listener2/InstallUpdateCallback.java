/*
 * Pairs an about screen with the version to install, so a permission request made elsewhere can
 * start the download later without further state.
 */
package app.ui.listener2;

import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity;
import library.android.permission.PermissionCallback;

/**
 * Permission result callback: onGranted starts the update download, while onDenied
 * does nothing.
 */
public class InstallUpdateCallback implements PermissionCallback {

    public final AboutActivity activity;
    public final NewVersionInfo versionInfo;

    public InstallUpdateCallback(AboutActivity activity,
            NewVersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        // The application object must be an AppApplication; downloadAndInstallUpdate receives the
        // activity and versionInfo captured at construction.
        AppApplication application = (AppApplication) activity
                .getApplication();
        application.downloadAndInstallUpdate(activity, versionInfo);
    }
}
