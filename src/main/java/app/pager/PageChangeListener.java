/*
 * Forwards ViewPager scroll and selection events into the owner's tab selector. Each callback
 * casts that selector to FixedIndicatorView, so the helper must be built with one.
 */
package app.pager;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.alririx.shangfayun.ui.view.indicator.FixedIndicatorView;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final IndicatorPagerHelper owner;

    public PageChangeListener(IndicatorPagerHelper indicatorPagerHelper) {
        owner = indicatorPagerHelper;
    }

    /**
     * Stores the raw scroll values on the view. With a scroll indicator set, it only schedules a
     * redraw on the next animation frame; otherwise applyScroll moves the tabs at once.
     */
    @Override
    public void onPageScrolled(int position, float positionOffsetPx, int positionOffsetPixels) {
        FixedIndicatorView tabSelector = (FixedIndicatorView) owner.tabSelector;
        tabSelector.scrollPosition = position;
        tabSelector.scrollOffset = positionOffsetPx;
        tabSelector.scrollOffsetPixels = positionOffsetPixels;
        if (tabSelector.scrollIndicator != null) {
            ViewCompat.postInvalidateOnAnimation(tabSelector);
        } else {
            tabSelector.applyScroll(position, positionOffsetPx, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        FixedIndicatorView tabSelector = (FixedIndicatorView) owner.tabSelector;
        tabSelector.selectItem(position, true);
        if (owner.listener != null ) {
            owner.listener.onTabSelected(owner.tabSelector.getPreSelectItem(), position);
        }
    }

    /**
     * State 0 is ViewPager's idle state, so once scrolling settles the selection is refreshed from
     * the view's currentItem.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        FixedIndicatorView tabSelector = (FixedIndicatorView) owner.tabSelector;
        tabSelector.scrollState = state;
        if (state == 0) {
            tabSelector.updateSelection(tabSelector.currentItem);
        }
    }
}
