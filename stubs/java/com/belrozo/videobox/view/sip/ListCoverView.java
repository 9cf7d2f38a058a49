// Stand-in for the conference SDK host (not rebuilt): the SDK's list cover, which opens a list row over
// the whole list.
package com.belrozo.videobox.view.sip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.sip.password.ListCoverPointEvaluator;

/**
 * expandView is the row's detail panel inside containerView; opening it animates its top from
 * offsetY (where the row is) to 0 and its height to totalHeight, closing animates back.
 */
public class ListCoverView extends FrameLayout {

    public class CoverPoint {
        public int x;
        public int y;
        public int height;
    }

    public View expandView;
    public View containerView;
    public View listView;
    public int originalTopMargin;
    public int offsetY;
    public int collapsedTop;
    public int totalHeight;

    public ListCoverView(Context context) {
        super(context);
    }

    public ListCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void runCoverAnimation(final ListCoverView view, boolean expand) {
        CoverPoint row = view.new CoverPoint();
        row.y = view.offsetY;
        row.height = view.totalHeight - view.collapsedTop;
        CoverPoint full = view.new CoverPoint();
        full.height = view.totalHeight;
        ValueAnimator animator = ValueAnimator.ofObject(new ListCoverPointEvaluator(view),
                expand ? row : full, expand ? full : row);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CoverPoint p = (CoverPoint) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.expandView.getLayoutParams();
                lp.topMargin = p.y;
                lp.height = p.height;
                view.expandView.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
