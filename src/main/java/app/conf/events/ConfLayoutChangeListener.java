/*
 * Global layout listener that asks the activity's dependent view to lay out again when the anchor
 * view's top or width changes.
 */
package app.conf.events;

import android.view.ViewTreeObserver;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfLayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ConfActivityNormal activity;
    public int lastTop;
    public int lastWidth;

    @Override
    public void onGlobalLayout() {
        int top = this.activity.anchorView.getTop();
        int width = this.activity.anchorView.getWidth();
        // Both start at 0, so an anchor at top 0 and width 0 triggers nothing; top 120 and width
        // 1080 trigger one requestLayout, and later passes with those same values skip it.
        if(top != this.lastTop || width != this.lastWidth) {
            this.lastTop = top;
            this.lastWidth = width;
            this.activity.dependentView.requestLayout();
        }
    }

    public ConfLayoutChangeListener(ConfActivityNormal activity) {
        this.activity = activity;
        this.lastTop = 0;
        this.lastWidth = 0;
    }
}
