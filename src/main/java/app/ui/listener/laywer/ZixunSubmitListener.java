/*
 * Tracks the consultation submission. The submit button is disabled while the request runs and
 * re-enabled on a network error or a non-zero Status, and a non-zero Status also shows the server
 * message. A zero Status opens the success screen and finishes this one.
 */
package app.ui.listener.laywer;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.SuccessActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.ZixunActivity;

public class ZixunSubmitListener extends AgnettyFutureListener {

    public final ZixunActivity activity;

    public ZixunSubmitListener(ZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        // Keeping the button disabled blocks repeat submissions until the request ends.
        activity.submitButton.setEnabled(false);
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            SuccessActivity_.newBuilder(activity).start();
            activity.finish();
        } else {
            activity.submitButton.setEnabled(true);
            AppUtils.showToast(activity, response.Message);
        }
    }
}
