/*
 * Starts a load-more when the list is scrolled to the bottom and the footer is idle.
 */
package app.home.page;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {

    public final PushMessageFragment fragment;

    public ScrollLoadListener(PushMessageFragment fragment){
        super();

        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        PushMessageFragment f = fragment;
        // page -1 means the last page was reached, so there is nothing more to load.
        if (f.page == -1)
            return;

        //判断滚动到底部
        boolean atBottom = !f.recyclerView.canScrollVertically(1);
        // canScrollVertically(1) is false at the bottom; loadState 0 excludes a running request,
        // an error and the end, and the first bottom hit only clears initialScroll.
        if (atBottom && f.loadState == 0 && !f.initialScroll) {
            //滚动到底部，加载更多数据
            if (f.loadMoreCallback != null) {
                ((LoadMoreBridge) f.loadMoreCallback).fragment.loadPage();
            }
        }

        if (atBottom && f.initialScroll) {
            f.initialScroll = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
