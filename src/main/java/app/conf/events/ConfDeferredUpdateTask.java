/*
 * Runnable that refreshes one user through the activity's session controller, but only if the
 * activity is still active when the posted task runs. ConfPostUpdateAction queues it on the video
 * handler.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfDeferredUpdateTask implements Runnable {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfDeferredUpdateTask(ConfActivityNormal confActivityNormal, long userId) {
        this.activity = confActivityNormal;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (this.activity.isActive()) {
            this.activity.sessionController.refreshUser(this.userId);
        }
    }
}
