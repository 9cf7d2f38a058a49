/*
 * Drives the login request's UI. onStart shows a progress dialog, and onComplete or onException
 * cancels it. On status 0 the raw Results JSON is saved to preferences, the first parsed User
 * becomes the global user, a LoginEvent is posted, and a non-cancelable agreement dialog finishes
 * LoginActivity once confirmed. Other statuses show the server message if one is present.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.LoginActivity;

import app.util2.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginResultListener extends AgnettyFutureListener {

    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        // Stored on the activity so that both completion paths below can cancel this same dialog.
        activity.progressDialog = AppUtils.showProgressDialog(activity, R.string.wait_loading);
    }

    @Override
    public void onComplete(AgnettyResult result) {
        activity.progressDialog.cancel();

        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            List users = response.resultsToList(User.class);

            // 登录成功，将用户信息保存到Preference中（仅保存原始Json数据）
            PrefUtil.putString(activity, "current_user_info_key", response.Results);
            // 将登录用户保存到AppGlobal中。
            AppGlobal.mUser = (User) users.get(0);
            // Posted after AppGlobal.mUser is set, so subscribers already see the new user.
            EventBus.getDefault().post(new LoginEvent());
            LogUtil.d("login success----------");

            // setCancelable(false) leaves the confirm button as the only way out;
            // LoginAgreementOkListener then finishes the login page.
            new AlertDialog.Builder(activity).setMessage(R.string.login_agreement_message)
                    .setPositiveButton("确认同意", new LoginAgreementOkListener(activity))
                    .setCancelable(false).create().show();
        } else {
            // A null or empty message gives the user no feedback.
            if (! TextUtils.isEmpty(response.Message)) {
                AppUtils.showToast(activity, response.Message);
            }
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        // Every exception, whatever its cause, is reported to the user as a network error.
        activity.progressDialog.cancel();
        AppUtils.showToast(activity, "网络异常");
    }

}
