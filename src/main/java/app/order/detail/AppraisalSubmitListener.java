/*
 * Network callback for submitting a lawyer appraisal. Progress shows on start and is hidden on
 * every outcome. A status of 0 posts an OrderOperationEvent on the default EventBus, sets
 * RESULT_OK and closes the activity. Any other status shows the server's message as a toast, and a
 * transport failure toasts the network-error string resource.
 */
package app.order.detail;

import android.app.Activity;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.event.OrderOperationEvent;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.order.LaywerAppraisalActivity;

import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class AppraisalSubmitListener extends AgnettyFutureListener {
    public final LaywerAppraisalActivity activity;

    public AppraisalSubmitListener(LaywerAppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        activity.showProgress();
    }

    @Override
    public void onComplete(AgnettyResult result) {
        activity.dismissProgress();
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            EventBus.getDefault().post(new OrderOperationEvent());
            // The result is set before finish so the launching screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            AppUtils.showToast(activity, response.Message);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.dismissProgress();
        AppUtils.showToastRes(activity, R.string.network_exception_message);
    }
}
