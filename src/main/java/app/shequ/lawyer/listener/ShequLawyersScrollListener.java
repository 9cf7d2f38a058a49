/*
 * Triggers loading more lawyers when the list is scrolled to its bottom. On each scroll it does
 * nothing while currentPage is -1. Once the list can no longer scroll down, it runs the activity's
 * scrollListener, but only when loadState is 0 and canLoadMore is false.
 */
package app.shequ.lawyer.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity;

/**
 * 滚动
 */
public class ShequLawyersScrollListener extends RecyclerView.OnScrollListener {
    public final ShequLaywersActivity activity;

    public ShequLawyersScrollListener(ShequLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 没有更多数据时，不启作用
        if (activity.currentPage == -1) {
            return;
        }
        // canScrollVertically(1) is false at the bottom, and also when the content is shorter than
        // the list.
        if (!activity.recyclerView.canScrollVertically(1)) {
            if (activity.loadState == 0 && !activity.canLoadMore) {
                if (activity.scrollListener != null) {
                    activity.scrollListener.run();
                }
            }
            // A true canLoadMore blocks the load on this callback and is then cleared, so the next
            // callback at the bottom with loadState 0 runs the load.
            if (activity.canLoadMore) {
                activity.canLoadMore = false;
            }
        }
    }
}
