/*
 * initIndicator rebuilds the dots and stores the two drawables that selectIndicator later switches
 * between. Each selection call resets every dot.
 */
package com.alririx.shangfayun.ui.view.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of dots under the banner, one per real page; the selected one uses the focus drawable.
 */
public class LoopPageIndicator extends LinearLayout {

    public int normalRes;
    public int focusRes;

    public LoopPageIndicator(Context context) {
        super(context);
    }

    public LoopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicator(int selected, int count, int normalRes, int focusRes) {
        this.normalRes = normalRes;
        this.focusRes = focusRes;
        removeAllViews();
        // The margin is 4 dp on each side, so at density 2 each dot has 8 px margins and
        // neighbouring dots sit 16 px apart. The dots have no image until selectIndicator runs
        // below.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        selectIndicator(selected);
    }

    public void selectIndicator(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? focusRes : normalRes);
        }
    }
}
