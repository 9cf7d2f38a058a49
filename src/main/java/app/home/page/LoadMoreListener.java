/*
 * Holds the fragment whose next page EndlessScrollListener loads; this class defines no methods of
 * its own.
 */
package app.home.page;

/**
 * OnLoadMoreListener 上拉加载更多的监听器
 */
public class LoadMoreListener implements BaseOrderListFragment.OnLoadMoreListener {
    public final BaseOrderListFragment fragment;

    public LoadMoreListener(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

}
