package app.shequ.lawyer.listener;

import app.client.common.ui.base.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity;

/**
 * 加载更多
 */
public class ShequLawyersLoadMoreListener implements LoadMoreListener {
    public final ShequLaywersActivity activity;

    public ShequLawyersLoadMoreListener(ShequLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Paging goes through the activity's static helper, so this listener keeps no page state
        // of its own.
        ShequLaywersActivity.startLoadPage(activity);
    }
}
