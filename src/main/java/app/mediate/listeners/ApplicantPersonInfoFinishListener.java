/*
 * Click handler that finishes the applicant person info activity passed to its constructor, so the
 * attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantPersonInfoActivity;

/**
 * 结束当前页面
 */
public class ApplicantPersonInfoFinishListener implements View.OnClickListener {

    private final ApplicantPersonInfoActivity activity;

    public ApplicantPersonInfoFinishListener(ApplicantPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
