package app.home.main.ui.widget.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.home.main.ui.widget.indicator.color.ColorTransition;

/**
 * Colours and sizes a tab title by how selected it is (0 = not, 1 = fully). Sizes are sp unless
 * sizeInPx; sizeDelta is selectedSize - unselectedSize.
 */
public abstract class OnTransitionListener {

    public ColorTransition gradient;
    public boolean sizeInPx;
    public float selectedSize;
    public float unselectedSize;
    public float sizeDelta;

    public abstract TextView findTitle(View itemView, int position);

    public void onTransition(View itemView, int position, float selectPercent) {
        TextView title = findTitle(itemView, position);
        if (title == null) {
            return;
        }
        if (gradient != null) {
            // The percent becomes a whole step, truncated: 0.55 with 10 steps gives step 5.
            title.setTextColor(gradient.getColor((int) (selectPercent * gradient.steps)));
        }
        // A size of 0 or less leaves the text size as it is.
        if (unselectedSize > 0) {
            // For example, unselected 14, delta 4 and 0.5 selected give 16.
            float size = unselectedSize + sizeDelta * selectPercent;
            title.setTextSize(sizeInPx ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
