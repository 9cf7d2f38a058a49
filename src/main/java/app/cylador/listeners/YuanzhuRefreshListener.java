/*
 * LoadMoreListener whose run delegates straight to the static YuanzhuActivity.startLoading,
 * passing the held activity.
 */
package app.cylador.listeners;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.main.YuanzhuActivity;

public class YuanzhuRefreshListener implements LoadMoreListener {
    public final YuanzhuActivity activity;

    public YuanzhuRefreshListener(YuanzhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        YuanzhuActivity.startLoading(this.activity);
    }
}
