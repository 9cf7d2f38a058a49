/*
 * Click handler that finishes the mediator list activity passed to its constructor, so the
 * attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.MediatorListActivity;

/**
 * 结束当前页面
 */
public class MediatorListFinishListener implements View.OnClickListener {

    private final MediatorListActivity activity;

    public MediatorListFinishListener(MediatorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
