/*
 * Runnable that refreshes the whole conference UI of the activity, but only if the activity is
 * still active when the task runs.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfNormalTaskRunnable implements Runnable {
    public final ConfActivityNormal activity;

    public ConfNormalTaskRunnable(ConfActivityNormal confActivityNormal) {
        this.activity = confActivityNormal;
    }

    @Override
    public void run() {
        if (this.activity.isActive()) {
            this.activity.refreshConfUI();
        }
    }
}
