/*
 * Runnable that refreshes the layout of the activity's session panel controller. sessionController
 * must be a ConfSessionPanelController or null, because it is cast before the null check; null
 * skips the refresh.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import app.conf.events.model.session.ConfSessionPanelController;

public class NormalConfPanelRefreshTask implements Runnable {
    public final ConfActivityNormal activity;

    public NormalConfPanelRefreshTask(ConfActivityNormal confActivityNormal) {
        this.activity = confActivityNormal;
    }

    @Override
    public void run() {
        ConfSessionPanelController controller = (ConfSessionPanelController) this.activity.sessionController;
        if (controller != null) {
            controller.refreshLayout();
        }
    }
}
