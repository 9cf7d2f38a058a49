/*
 * Receives the form validator's verdict for the login page. On success it reads the phone and code
 * fields, saves the phone number in preferences, builds a form request to the Custom/Login.ashx
 * endpoint, and runs it with LoginResultListener attached. On failure each error is shown on its
 * own field or as a toast.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.android.agnetty.utils.PrefUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.LoginActivity;

import app.util2.AppUtils;

import java.util.List;

/**
 * 登录表单验证结果的回调监听器
 */
public class LoginValidationListener implements Validator.ValidationListener {

    public final LoginActivity activity;

    public LoginValidationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        String phone = activity.phoneInput.getText().toString();
        String pass = activity.passwordInput.getText().toString();
        // The phone is saved before the request is sent, so it is stored even if the login then
        // fails.
        PrefUtil.putString(activity, "username_key", phone);

        // The password field's text goes out as the Code parameter; Model is the fixed value 1,
        // and AppVersion is the installed version name.
        AppRequest request = new AppRequest.Build("Custom/Login.ashx").
                addParam("Mobile", phone).
                addParam("Code", pass).
                addParam("Model", "1").
                addParam("AppVersion", AppUtils.getAppVersionName(activity)).
                create();

        /*
         * 构造登录请求的Future并交给Agnetty框架执行，
         * 请求结果由LoginResultListener处理。
         */
        final HttpFormFuture.Builder builder = new HttpFormFuture.Builder(activity).
                setData(request).
                setListener(new LoginResultListener(activity));
        builder.execute();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for(ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(activity.getBaseContext());

            // Display error messages
            if(view instanceof EditText && view.isFocusable()) {
                view.requestFocus();
                EditText editText = (EditText) view;
                editText.setError(message);
            } else {
                AppUtils.showToast(activity.getBaseContext(), message);
            }
        }
    }

}
