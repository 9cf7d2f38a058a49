/*
 * Click handler that finishes the video mediation activity passed to its constructor, so the
 * attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.VideoMediateActivity;

/**
 * 结束当前页面
 */
public class VideoMediateFinishListener implements View.OnClickListener {

    private final VideoMediateActivity activity;

    public VideoMediateFinishListener(VideoMediateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
