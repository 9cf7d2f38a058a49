/*
 * Click handler that closes the mediator appraisal screen by finishing the activity passed to its
 * constructor; it keeps no other state.
 */
package app.order.detail;

import android.view.View;

import com.alririx.shangfayun.ui.activity.order.MediatorAppraisalActivity;

public class MediatorBackListener implements View.OnClickListener {
    public final MediatorAppraisalActivity activity;

    public MediatorBackListener(MediatorAppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
