/*
 * Handles the send-verification-code request. The tip view is disabled while the request runs and
 * is re-enabled on a network error or a non-zero Status. On success it resets the tag to 0 and
 * starts a local future, and RegisterCountdownListener turns that future's ticks into the visible
 * countdown.
 */
package app.ui.listener;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.local.LocalFuture;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.RegisterActivity;

public class RegisterSendCodeListener extends AgnettyFutureListener {

    public final RegisterActivity activity;

    public RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        activity.tipView.setEnabled(false);
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.tipView.setEnabled(true);
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            activity.tipView.setEnabled(false);
            activity.tipView.setEnabled(false);
            // The countdown reads this tag as its tick count, so the tag must be reset before the
            // future starts.
            activity.tipView.setTag(0);
            // ticks once per second, 61 times, to drive the resend countdown
            activity.pendingFuture = new LocalFuture.Builder(activity).setSchedule(0, 1000, 61).create();
            activity.pendingFuture.setListener(new RegisterCountdownListener(activity));
            activity.pendingFuture.execute();
        } else {
            // Re-enabling the button lets the user try again after the server's message is shown.
            AppUtils.showToast(activity, response.Message);
            activity.tipView.setEnabled(true);
        }
    }
}
