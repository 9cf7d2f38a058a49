/*
 * Network callback for loading lawyer details on the appraisal screen. It shows the activity's
 * progress indicator when the request starts and hides it on completion or failure. On a status of
 * 0 it binds the first returned detail record to the activity. A failed request only hides the
 * progress and shows no message.
 */
package app.order.detail;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.order.LaywerAppraisalActivity;

public class AppraisalDetailListener extends AgnettyFutureListener {
    public final LaywerAppraisalActivity activity;

    public AppraisalDetailListener(LaywerAppraisalActivity activity) {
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
        // Only status 0 counts as success; any other status is ignored and shows nothing.
        if (response.Status == 0) {
            LaywerDetail[] details = response.resultsToArray(LaywerDetail.class);

            // Only the first record is used; with none, the page stays unfilled.
            if (details.length > 0) {
                LaywerAppraisalActivity.bindDetail(activity, details[0]);
            }
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.dismissProgress();
    }
}
