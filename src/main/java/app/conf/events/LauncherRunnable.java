/*
 * Runnable that, when executed, calls LauncherActivity.runDelayedTask with the activity given at
 * construction.
 */
package app.conf.events;

import com.belrozo.videobox.LauncherActivity;

public class LauncherRunnable implements Runnable {

    public final LauncherActivity activity;

    public LauncherRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LauncherActivity.runDelayedTask(activity);
    }
}
