// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * A bubble laid out by its ZMTipLayer next to anchorView: anchorGravity 3 puts it above the anchor,
 * any other value below. arrowGravity/arrowPosition say where the bubble's arrow points from.
 */
public class ZMTip extends LinearLayout {

    public android.view.View anchorView;
    public int anchorGravity;
    public int arrowGravity;
    public int arrowPosition;
    public int overlyingType;
    private final GradientDrawable background = new GradientDrawable();

    public ZMTip(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackground(background);
    }

    public void setCornerArcSize(int px) {
        background.setCornerRadius(px);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setBorderColor(int color) {
        background.setStroke(1, color);
    }

    public void setShadow(float radius, int dx, int dy, int color) {
        setElevation(radius);
    }

    public void setOverlyingType(int type) {
        overlyingType = type;
    }

    /** Lays the bubble out again after the anchor changed. */
    public void refreshLayout() {
        requestLayout();
    }
}
