/*
 * Runnable that refreshes one user's status and then that user's video through the session
 * controller, while the activity is active. If the activity is inactive, the run does nothing.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfDelayedSessionTask implements Runnable {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfDelayedSessionTask(ConfActivityNormal confActivityNormal, long userId) {
        this.activity = confActivityNormal;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (this.activity.isActive()) {
            this.activity.sessionController.refreshUserStatus(this.userId);
            this.activity.sessionController.refreshUserVideo(this.userId);
        }
    }
}
