/*
 * Click handler that finishes the mediator detail activity passed to its constructor, so the
 * attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.MediatorDetailActivity;

/**
 * 结束当前页面
 */
public class MediatorDetailFinishListener implements View.OnClickListener {

    private final MediatorDetailActivity activity;

    public MediatorDetailFinishListener(MediatorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
