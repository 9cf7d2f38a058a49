/*
 * Request listener for loading the user profile. onStart shows the progress indicator, and both
 * onComplete and onException hide it before acting. Success binds the first returned User to the
 * screen, while a failure status or an exception shows a message and closes the screen.
 */
package app.ui.listener2;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

import app.util2.AppUtils;

public class ProfileRequestCallback extends AgnettyFutureListener {

    public final MyProfileActivity activity;

    public ProfileRequestCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult agnettyResult) {
        activity.dismissProgress();
        AppResponse response =
                agnettyResult.getAttach();
        // Status 0 is the success case. resultsToArray must return at least one User, since index
        // 0 is read without a check.
        if (response.Status == 0) {
            User[] results = response
                    .resultsToArray(User.class);
            MyProfileActivity.bindUser(activity, results[0]);
        } else {
            // Any other Status shows the server's Message and then finishes the screen.
            AppUtils.showToast(activity, response.Message);
            activity.finish();
        }
    }

    @Override
    public void onException(AgnettyResult agnettyResult) {
        activity.dismissProgress();
        AppUtils.showToastRes(activity, R.string.network_exception_message);
        activity.finish();
    }

    @Override
    public void onStart(AgnettyResult agnettyResult) {
        activity.showProgress();
    }
}
