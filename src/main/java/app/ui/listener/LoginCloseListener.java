/*
 * Click handler that finishes LoginActivity, leaving the login page without sending any request.
 */
package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.LoginActivity;

/**
 * 关闭登录页面监听器
 */
public class LoginCloseListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
