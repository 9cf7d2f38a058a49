/*
 * Handles pull-to-refresh. If a load is in flight (loadState 1), it first cancels the request
 * tagged custom_order_list_ plus the position; position 3 gives custom_order_list_3. Then it
 * reloads from the first page.
 */
package app.home.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.agnetty.core.AgnettyManager;

import app.util.Utils;

/**
 * SwipeRefreshLayout.OnRefreshListener 处理容器下拉刷新的监听器
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseOrderListFragment fragment;

    public RefreshListener(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // loadState 为 1 时，先取消该列表未完成的请求
        if (fragment.loadState == 1)
            AgnettyManager.getInstance(fragment.context).cancelFutureByTag(Utils.stringBuilder("custom_order_list_").append(fragment.position).toString());
        // Resetting to 0 also clears a -1 pageIndex, so paging on scroll works again.
        fragment.pageIndex = 0;
        fragment.loadData();
    }
}
