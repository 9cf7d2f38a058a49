/*
 * Loads the next page when the order list is scrolled to its bottom. onScrolled reads the
 * fragment's paging state: pageIndex, loadState and skipLoadMore. It calls loadData on the
 * fragment held by the fragment's LoadMoreListener, and a set skipLoadMore suppresses exactly one
 * bottom hit.
 */
package app.home.page;

import androidx.recyclerview.widget.RecyclerView;

/**
 * OnScrollListener 滑动监听器
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final BaseOrderListFragment fragment;

    public EndlessScrollListener(BaseOrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A pageIndex of -1 turns off paging on scroll until something resets it.
        if (fragment.pageIndex == -1) {
            return;
        }

        // 已滑到底部
        if (!fragment.recyclerView.canScrollVertically(1)) {
            if (fragment.loadState == 0 && !fragment.skipLoadMore) { // 空闲且未跳过时加载下一页
                if (fragment.loadMoreListener != null) {
                    // This assumes loadMoreListener is a LoadMoreListener; OrderListFragment
                    // points it back at itself, so the same fragment loads its next page.
                    BaseOrderListFragment target = ((LoadMoreListener) fragment.loadMoreListener).fragment;
                    if (target.pageIndex > -1) {
                        target.loadData();
                    }
                }
            }
            if (fragment.skipLoadMore) // 只跳过一次
                fragment.skipLoadMore = false;
        }
    }
}
