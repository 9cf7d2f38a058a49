/*
 * Event action that first refreshes the fecc UI if that component exists, then picks one of two
 * delayed refreshes. If another participant is sharing the screen in non-manual video mode and the
 * share view is shown, it posts a panel layout refresh on the share handler after 1000 ms. In
 * every other case, including a missing video manager or controller, it posts a session refresh
 * for the user on the video handler.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.util.ConfShareLocalHelper;

import app.conf.events.model.session.ConfSessionController;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfShareRefreshAction extends EventAction {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfShareRefreshAction(ConfActivityNormal confActivityNormal, String name, long userId) {
        super(name);
        this.activity = confActivityNormal;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) element;
        long userId = this.userId;
        if (confActivityNormal.feccComponent != null) {
            confActivityNormal.feccComponent.refreshFeccUI();
        }
        VideoSessionMgr videoObj = ConfMgr.getInstance().getVideoObj();
        if (videoObj != null && !videoObj.isManualMode() && ConfShareLocalHelper.isOtherScreenSharing()) {
            ConfSessionController controller = confActivityNormal.sessionController;
            if (controller != null && controller.isShareViewShown()) {
                confActivityNormal.shareHandler.postDelayed(new NormalConfPanelRefreshTask(confActivityNormal), 1000);
                // Returning here skips the session refresh, so each run posts only one of the two
                // tasks.
                return;
            }
        }
        confActivityNormal.videoHandler.post(new ConfDeferredSessionTask(confActivityNormal, userId));
    }
}
