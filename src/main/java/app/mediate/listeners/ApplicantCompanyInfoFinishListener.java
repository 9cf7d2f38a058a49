/*
 * Click handler that finishes the applicant company info activity passed to its constructor, so
 * the attached view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantCompanyInfoActivity;

/**
 * 结束当前页面
 */
public class ApplicantCompanyInfoFinishListener implements View.OnClickListener {

    private final ApplicantCompanyInfoActivity activity;

    public ApplicantCompanyInfoFinishListener(ApplicantCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
