/*
 * Animator evaluator that builds a new CoverPoint for each frame by linear interpolation of x, y
 * and height between the start and end points.
 */
package app.sip.password;

import android.animation.TypeEvaluator;

import com.belrozo.videobox.view.sip.ListCoverView;

/**
 * 动画过渡类
 */
public class ListCoverPointEvaluator implements TypeEvaluator {

    public final ListCoverView coverView;

    public ListCoverPointEvaluator(ListCoverView coverView) {
        super();
        this.coverView = coverView;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        ListCoverView.CoverPoint startPoint = (ListCoverView.CoverPoint) startValue;
        ListCoverView.CoverPoint endPoint = (ListCoverView.CoverPoint) endValue;
        ListCoverView.CoverPoint point = coverView.new CoverPoint();
        int x1 = startPoint.x;
        int x2 = endPoint.x;
        // Each value is start + fraction × (end − start), truncated toward zero by the int cast;
        // fraction 0.25 from y 0 to 200 gives 50.
        int x = (int) (x1 + fraction * (x2 - x1));
        point.x = x;

        int y1 = startPoint.y;
        int y2 = endPoint.y;
        int y = (int) (y1 + fraction * (y2 - y1));
        point.y = y;

        int h1 = startPoint.height;
        int h2 = endPoint.height;
        int h = (int) (h1 + fraction * (h2 - h1));
        point.height = h;
        Math.min(0, point.height - coverView.originalTopMargin);

        return point;
    }
}
