/*
 * Runnable that, while the activity is active, hides the overlay, refreshes the layout and then
 * hides any toolbar still showing.
 */
package app.conf.events;

import android.view.View;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfToolbarHideRunnable implements Runnable {
    public final ConfActivityNormal activity;

    @Override
    public void run() {
        if(this.activity.isActive()) {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE; nothing at all runs
            // when the activity is not active.
            this.activity.overlayView.setVisibility(View.INVISIBLE);
            this.activity.refreshLayout();
            // Either toolbar still visible gets hidden immediately with a zero delay.
            if(this.activity.topToolbar.getVisibility() == View.VISIBLE || this.activity.bottomToolbar.getVisibility() == View.VISIBLE) {
                this.activity.hideToolbarDelayed(0L);
            }
        }
    }

    public ConfToolbarHideRunnable(ConfActivityNormal activity) {
        this.activity = activity;
    }
}
