/*
 * Implements the LoadMoreListener callback by calling the static
 * ShequLaywersActivity.startLoadPage with the activity given at construction.
 */
package app.shequ.lawyer.listener;

import app.upload.LoadMoreListener;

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
    public void run() {
        ShequLaywersActivity.startLoadPage(activity);
    }
}
