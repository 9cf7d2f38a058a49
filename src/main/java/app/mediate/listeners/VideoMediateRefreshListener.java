/*
 * Pull-to-refresh handler that passes its activity to the static reloadAll, so a swipe reloads
 * that screen's data.
 */
package app.mediate.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.ui.activity.mediate_service.VideoMediateActivity;

/**
 * 下拉刷新时重新加载
 */
public class VideoMediateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final VideoMediateActivity activity;

    public VideoMediateRefreshListener(VideoMediateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        VideoMediateActivity.reloadAll(activity);
    }
}
