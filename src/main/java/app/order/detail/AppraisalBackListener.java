/*
 * Click handler that closes the lawyer appraisal screen by finishing the activity passed to its
 * constructor; it keeps no other state.
 */
package app.order.detail;

import android.view.View;

import com.alririx.shangfayun.ui.activity.order.LaywerAppraisalActivity;

public class AppraisalBackListener implements View.OnClickListener {
    public final LaywerAppraisalActivity activity;

    public AppraisalBackListener(LaywerAppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
