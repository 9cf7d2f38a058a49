/*
 * Keeps the tab strip in step with its adapter and the pager. setAdapter subscribes
 * changeListener, so each adapter change runs rebuildTabs, which reuses or replaces children and
 * reapplies the selection. Taps reach the pager and selectItem through tabClickListener. The
 * externally set scrollState, scrollPosition and scrollOffset decide in dispatchDraw whether the
 * bar sits under currentItem or between two tabs.
 */
package com.alririx.shangfayun.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.home.main.ui.widget.indicator.bar.ScrollBar;
import app.home.main.ui.widget.indicator.transition.OnTransitionListener;
import app.pager.TabSelectBridge;
import app.pager.TabSelector;

/**
 * Tab strip of equal-width tabs made by the TabAdapter, with a scroll bar under the current tab that
 * follows the pager (scrollPosition/scrollOffset while it moves). A tap selects the tab's page
 * through the helper that owns the select bridge.
 */
public class FixedIndicatorView extends LinearLayout implements TabSelector {

    public int currentItem;
    /**
     * Stays -1 until the selection first moves to a different tab.
     */
    public int preSelectItem = -1;
    public int scrollPosition;
    public float scrollOffset;
    public int scrollOffsetPixels;
    public int scrollState;
    public ScrollBar scrollIndicator;
    public OnTransitionListener transitionListener;
    public TabAdapter adapter;
    public boolean itemClickable;
    public Selectable selectable;

    public final ChangeListener changeListener = new ChangeListener() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!itemClickable) {
                return;
            }
            // Tabs are the children in adapter order, so the child index is the page index. The
            // pager is switched without smooth scrolling, and only when the selector is a
            // TabSelectBridge.
            int position = indexOfChild(v);
            if (selectable instanceof TabSelectBridge) {
                ((TabSelectBridge) selectable).owner.viewPager.setCurrentItem(position, false);
            }
            selectItem(position, false);
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        scrollIndicator = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        // Reapplies the current selection so the new listener at once receives 1 for the selected
        // tab and 0 for all others.
        updateSelection(currentItem);
    }

    @Override
    public void setAdapter(TabAdapter tabAdapter) {
        // Unsubscribing from the old adapter keeps its changes from rebuilding this strip. The new
        // adapter must not be null.
        if (adapter != null) {
            adapter.listeners.remove(changeListener);
        }
        adapter = tabAdapter;
        adapter.listeners.add(changeListener);
        rebuildTabs();
    }

    @Override
    public void setOnItemSelectListener(Selectable selectBridge) {
        selectable = selectBridge;
    }

    @Override
    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    /**
     * Makes one tab per adapter item again, passing the old tab view for reuse.
     */
    public void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // For example, with 3 children and an adapter now holding 2, tabs 0 and 1 are offered
            // for reuse, the loop below drops the third, and currentItem 2 becomes 1. A count of 0
            // removes every tab and sets currentItem to 0.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                // New tabs get width 0 with weight 1, so they share the strip equally; a reused
                // view keeps its existing params.
                addView(tab, i, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            tab.setOnClickListener(tabClickListener);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        updateSelection(currentItem);
    }

    public void selectItem(int position, boolean animate) {
        if (position != currentItem) {
            preSelectItem = currentItem;
            currentItem = position;
        }
        // While the pager is scrolling only the indices change, and the tab states are not touched
        // here.
        if (scrollState == 0) {
            updateSelection(position);
        }
        invalidate();
    }

    /**
     * Marks the tab at position selected and all others not.
     */
    public void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        invalidate();
    }

    /**
     * Without a scroll bar the titles follow the scroll at once: the left tab fades out as the
     * right one fades in.
     */
    public void applyScroll(int position, float offset, int offsetPixels) {
        // Offset 0 means the pager rests on a page, so nothing fades. For example, position 1 with
        // offset 0.25 gives tab 1 a value of 0.75 and tab 2 a value of 0.25. Past the last tab the
        // right view is null and is skipped.
        if (transitionListener != null && offset > 0) {
            View left = getChildAt(position);
            View right = getChildAt(position + 1);
            if (left != null) {
                transitionListener.onTransition(left, position, 1 - offset);
            }
            if (right != null) {
                transitionListener.onTransition(right, position + 1, offset);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollIndicator == null || getChildCount() == 0) {
            return;
        }
        // The bar is drawn after the children, so it lies on top, and its position is clamped to
        // the last child. For example, a tab at left 200 and width 200 with offset 0.5 gives a bar
        // from 300 to 500 along the bottom edge.
        int position = scrollState == 0 ? currentItem : scrollPosition;
        float offset = scrollState == 0 ? 0 : scrollOffset;
        View tab = getChildAt(Math.min(position, getChildCount() - 1));
        float left = tab.getLeft() + offset * tab.getWidth();
        scrollIndicator.draw(canvas, left, getHeight() - scrollIndicator.height, left + tab.getWidth(), getHeight());
    }
}
