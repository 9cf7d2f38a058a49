/*
 * Runnable that refreshes one user through the activity's session controller, but skips the
 * refresh if the activity is no longer active when it runs. ConfShareRefreshAction posts it on the
 * video handler.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfDeferredSessionTask implements Runnable {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfDeferredSessionTask(ConfActivityNormal confActivityNormal, long userId) {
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
