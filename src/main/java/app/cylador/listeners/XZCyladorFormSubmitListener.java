/*
 * Follows a form submission request and keeps the submit button in step with it. The button is
 * disabled when the request starts and enabled again on an error status or a failed request.
 */
package app.cylador.listeners;

import android.app.Activity;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.SuccessActivity_;
import com.alririx.shangfayun.ui.activity.main.XZCyladorFormActivity;

public class XZCyladorFormSubmitListener extends AgnettyFutureListener {
    public final XZCyladorFormActivity activity;

    public XZCyladorFormSubmitListener(XZCyladorFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        // Status 0 counts as success: the success screen opens, RESULT_OK goes to the caller and
        // this form closes. Any other status shows the response's Message as a toast and allows a
        // retry.
        if (response.Status == 0) {
            SuccessActivity_.newBuilder(this.activity).start();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            AppUtils.showToast(this.activity.getBaseContext(), response.Message);
            this.activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        // A failed request re-enables the button without any message.
        this.activity.submitButton.setEnabled(true);
    }

    @Override
    public void onStart(AgnettyResult result) {
        // Disabling the button here keeps a second tap from sending a duplicate while the first
        // request is pending.
        this.activity.submitButton.setEnabled(false);
    }
}
