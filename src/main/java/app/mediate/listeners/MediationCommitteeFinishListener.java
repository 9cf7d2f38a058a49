/*
 * Click handler that finishes the mediation committee activity passed to its constructor, so the
 * attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.MediationCommitteeActivity;

/**
 * 结束当前页面
 */
public class MediationCommitteeFinishListener implements View.OnClickListener {

    private final MediationCommitteeActivity activity;

    public MediationCommitteeFinishListener(MediationCommitteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
