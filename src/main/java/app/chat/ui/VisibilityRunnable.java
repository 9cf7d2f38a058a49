/*
 * Runnable that makes the host's tip view visible, but only if the host is still resumed when it
 * runs.
 */
package app.chat.ui;

import android.view.View;

public class VisibilityRunnable implements Runnable {
    public final FeedbackTipHost host;

    @Override
    public void run() {
        if (this.host.isResumed()) {
            this.host.tipView.setVisibility(View.VISIBLE);
        }
    }

    public VisibilityRunnable(FeedbackTipHost host) {
        this.host = host;
    }
}
