/*
 * Runnable that makes the blurring view exactly as tall as the header text, by copying the
 * header's measured height into the blurring view's layout params.
 */
package app.cylador.listeners;

import android.view.ViewGroup;

import com.alririx.shangfayun.ui.activity.main.CyladorActivity;

public class CyladorHeightSyncTask implements Runnable {
    public final CyladorActivity activity;

    public CyladorHeightSyncTask(CyladorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This needs a completed measure pass. Before one, getMeasuredHeight returns 0.
        int bannerHeight = this.activity.headerText.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = this.activity.blurringView.getLayoutParams();
        layoutParams.height = bannerHeight;
        this.activity.blurringView.setLayoutParams(layoutParams);
    }
}
