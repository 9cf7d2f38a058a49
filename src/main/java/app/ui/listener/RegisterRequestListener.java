/*
 * Handles the lifecycle of the registration request: a progress dialog shows when the request
 * starts and is dismissed on completion or on a network failure. A zero Status counts as success.
 * On success the returned user is stored in preferences and as the global user, a login event is
 * posted, and the success screen replaces this one. Any other Status shows the server's message.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.RegisterActivity;
import com.alririx.shangfayun.ui.activity.RegisterSuccessActivity_;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterRequestListener extends AgnettyFutureListener {

    public final RegisterActivity activity;

    public RegisterRequestListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        // The dialog is kept on the activity so that onException and onComplete can cancel it, and
        // both rely on onStart having run first.
        activity.progressDialog = AppUtils.showProgressDialog(activity, R.string.wait_loading);
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.progressDialog.cancel();
        AppUtils.showToast(activity, "网络异常");
    }

    @Override
    public void onComplete(AgnettyResult result) {
        activity.progressDialog.cancel();
        AppResponse response = result.getAttach();

        if (response.Status == 0) {
            List<User> users = response.resultsToList(User.class);
            PrefUtil.putString(activity, "current_user_info_key", response.Results);
            // Only the first user of the parsed list becomes the global user.
            AppGlobal.mUser = users.get(0);
            EventBus.getDefault().post(new LoginEvent());

            LogUtil.d("login success----------");

            Intent intent = new Intent(activity, RegisterSuccessActivity_.class);
            activity.startActivity(intent);
            // Finishing removes the register screen, so going back from the success screen does
            // not return to it.
            activity.finish();
        } else {
            // A failure with an empty Message shows nothing.
            if (!TextUtils.isEmpty(response.Message)) {
                AppUtils.showToast(activity, response.Message);
            }
        }
    }
}
