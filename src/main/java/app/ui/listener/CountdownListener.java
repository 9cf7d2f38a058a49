/*
 * Ticks the login page's verification-code countdown, using the button's tag as the number of
 * seconds already elapsed.
 */
package app.ui.listener;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.ui.activity.LoginActivity;

/**
 * 登录页面获取验证码按钮倒计时监听器。
 */
public class CountdownListener extends AgnettyFutureListener {

    public final LoginActivity activity;

    public CountdownListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        int count = (Integer) activity.registerButton.getTag();
        // SendCodeListener sets the tag to 0 and schedules 61 ticks. Tags 0 to 59 show 60s down to
        // 1s, and tag 60 restores the label, re-enables the button and cancels the future.
        if(count >= 60) {
            activity.registerButton.setText("获取验证码");
            activity.registerButton.setEnabled(true);
            activity.pendingFuture.cancel();
            activity.pendingFuture = null;
        } else {
            activity.registerButton.setText((60 - count) + "s");
            activity.registerButton.setTag(count + 1);
        }
    }

}
