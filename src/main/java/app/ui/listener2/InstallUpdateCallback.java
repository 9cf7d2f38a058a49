package app.ui.listener2;

import com.alririx.shangfayun.application.AppApplication;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity;

/**
 * Permission result callback: b starts the update download once permission is granted, while a
 * does nothing.
 */
public class InstallUpdateCallback implements l.a.a.b {

    public final AboutActivity activity;
    public final NewVersionInfo versionInfo;

    public InstallUpdateCallback(AboutActivity activity,
            NewVersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        AppApplication application = (AppApplication) activity
                .getApplication();
        application.downloadAndInstallUpdate(activity, versionInfo);
    }
}
