package app.conf.events.screen;

import android.content.Intent;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;

import app.conf.model.ShareAnnotationController;

/**
 * My screen share: the share session's state and its toolbar. projectionIntent is the screen
 * capture permission the share service starts the capture with.
 */
public class ShareSessionManager implements ShareAnnotationController.ToolbarListener {
    private static final ShareSessionManager INSTANCE = new ShareSessionManager();

    public Intent projectionIntent;
    public boolean isAnnotating;
    public ShareAnnotationController annotationController;

    public static ShareSessionManager getInstance() {
        return INSTANCE;
    }

    /** Shows the share toolbar; the engine's share status becomes "I share" (1). */
    public void startShare() {
        ShareSessionMgr share = ConfMgr.getInstance().getShareObj();
        if (share == null) {
            return;
        }
        // The engine's status is set before the toolbar shows. With no share object, nothing is
        // set and no toolbar appears.
        share.shareStatus = 1;
        // Repeated startShare calls reuse one controller, so only one toolbar exists.
        if (annotationController == null) {
            annotationController = new ShareAnnotationController(this, false, false);
        }
        annotationController.showToolbar();
    }

    public void stopShare() {
        if (annotationController != null) {
            // The controller is released and dropped, so the next startShare builds a fresh one.
            annotationController.release();
            annotationController = null;
        }
        isAnnotating = false;
        ShareSessionMgr share = ConfMgr.getInstance().getShareObj();
        if (share != null) {
            share.shareStatus = 0;
        }
    }

    @Override
    public void onAnnotationChanged() {
        // After stopShare the controller is null, so a late event reads as not annotating.
        isAnnotating = annotationController != null && annotationController.isAnnotating();
    }

    @Override
    public void onStopShare() {
        // The toolbar's stop ends the share by the same path as a direct stopShare.
        stopShare();
    }
}
