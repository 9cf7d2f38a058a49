package com.alririx.shangfayun.ui.view.loopview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager base of the looping banner; its page listener type is the one the home page implements.
 */
public class BaseViewPager extends ViewPager {

    /**
     * Declares no methods of its own, so any implementation is also a plain
     * ViewPager.OnPageChangeListener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
