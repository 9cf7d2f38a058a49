package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

/**
 * Hides the overlay once the delay ends, ignored if the activity is no longer active.
 */
public class ConfToolbarHideRunnable implements Runnable {
    public final ConfActivityNormal activity;

    @Override
    public void run() {
        if(this.activity.isActive()) {
            this.activity.overlayView.setVisibility(4);
            this.activity.refreshLayout();
            // Either toolbar still visible (0 is View.VISIBLE) gets hidden immediately with a zero
            // delay.
            if(this.activity.topToolbar.getVisibility() == 0 || this.activity.bottomToolbar.getVisibility() == 0) {
                this.activity.hideToolbarDelayed(0L);
            }
        }
    }

    public ConfToolbarHideRunnable(ConfActivityNormal activity) {
        this.activity = activity;
    }
}
