/*
 * Follows the send-code request. The code button is disabled when the request starts, and on
 * success a scheduled local future drives CountdownListener, which re-enables it later. A failed
 * status or an exception re-enables the button at once.
 */
package app.ui.listener;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.local.LocalFuture;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.LoginActivity;

import app.util2.AppUtils;

/**
 * 手机号输入完毕并发送获取验证码请求之后的回调监听器
 */
public class SendCodeListener extends AgnettyFutureListener {

    public final LoginActivity activity;

    public SendCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        // 开始获取验证码，让获取验证码按钮不可用。
        activity.registerButton.setEnabled(false);
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if(response.Status == 0) {
            activity.registerButton.setEnabled(false);
            activity.registerButton.setEnabled(false);
            // The tag is the countdown's elapsed-seconds counter; CountdownListener reads it as an
            // Integer starting at 0.
            activity.registerButton.setTag(0);
            // 每隔1秒触发一次，共61次，用于按钮倒计时
            activity.pendingFuture = new LocalFuture.Builder(activity).setSchedule(0, 1000, 61).create();
            // The listener is attached before execute, so every tick, including the first at zero
            // delay, reaches it.
            activity.pendingFuture.setListener(new CountdownListener(activity));
            activity.pendingFuture.execute();
        } else {
            // Unlike LoginResultListener, this path makes no empty check on the message before
            // showing it.
            AppUtils.showToast(activity, response.Message);
            activity.registerButton.setEnabled(true);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.registerButton.setEnabled(true);
    }

}
