/*
 * Restarts the lawyer list on pull-to-refresh by resetting the page, showing the loading footer
 * and asking the activity to load.
 */
package app.shequ.lawyer.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity;

/**
 * 刷新
 */
public class ShequLawyersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShequLaywersActivity activity;

    public ShequLawyersRefreshListener(ShequLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Page 0 also clears the -1 "no more data" marker that the scroll listener checks.
        activity.currentPage = 0;
        activity.showLoadingFooter();
        activity.loadPage();
    }
}
