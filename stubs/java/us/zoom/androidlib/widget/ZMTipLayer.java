// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/** The full-size layer holding tips; each ZMTip is placed next to its anchor view. */
public class ZMTipLayer extends FrameLayout {

    public ZMTipLayer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ZMTip) || ((ZMTip) child).anchorView == null || !((ZMTip) child).anchorView.isShown()) {
                continue;
            }
            ZMTip tip = (ZMTip) child;
            Rect anchor = new Rect();
            tip.anchorView.getGlobalVisibleRect(anchor);
            Rect me = new Rect();
            getGlobalVisibleRect(me);
            anchor.offset(-me.left, -me.top);
            int w = tip.getMeasuredWidth();
            int h = tip.getMeasuredHeight();
            int x = Math.max(0, Math.min(anchor.centerX() - w / 2, getWidth() - w));
            int y = tip.anchorGravity == 3 ? anchor.top - h : anchor.bottom;
            y = Math.max(0, Math.min(y, getHeight() - h));
            tip.layout(x, y, x + w, y + h);
        }
    }
}
