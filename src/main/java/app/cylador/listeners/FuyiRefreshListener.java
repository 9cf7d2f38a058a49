/*
 * LoadMoreListener whose run delegates straight to the static FuyiActivity.loadArticles, passing
 * the held activity.
 */
package app.cylador.listeners;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.main.FuyiActivity;

public class FuyiRefreshListener implements LoadMoreListener {
    public final FuyiActivity activity;

    public FuyiRefreshListener(FuyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FuyiActivity.loadArticles(activity);
    }
}
