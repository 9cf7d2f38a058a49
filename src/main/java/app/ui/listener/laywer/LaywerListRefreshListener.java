/*
 * On a swipe refresh, resets the lawyer list's pageIndex to 0, shows the loading footer, and then
 * calls loadPage, in that order.
 */
package app.ui.listener.laywer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerListActivity;

public class LaywerListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LaywerListActivity activity;

    public LaywerListRefreshListener(LaywerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.showLoadingFooter();
        activity.loadPage();
    }
}
