/*
 * Receives the form validator's outcome for registration. On success it reads the phone, code and
 * referral phone fields and saves the phone as the stored username. It then posts these values as
 * a form request, and RegisterRequestListener handles that request's progress and result. On
 * failure each error is shown on its field when the field is a focusable EditText, and otherwise
 * as a toast.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.util2.AppUtils;

import com.android.agnetty.utils.PrefUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.RegisterActivity;

import java.util.List;

public class RegisterValidationListener implements Validator.ValidationListener {
    public final RegisterActivity activity;

    public RegisterValidationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        String phone = activity.phoneInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        String cell = activity.referralPhoneInput.getText().toString();

        // The phone is saved before the request is sent, so it stays stored even if registration
        // fails.
        PrefUtil.putString(activity, "username_key", phone);

        // The password field's text is sent as the Code parameter, Model is fixed to 1, and the
        // app's version name is attached.
        AppRequest request = new AppRequest.Build("Custom/Register.ashx")
                .addParam("Mobile", phone)
                .addParam("Code", password)
                .addParam("Mobile2", cell)
                .addParam("Model", "1")
                .addParam("AppVersion", AppUtils.getAppVersionName(activity))
                .create();

        new HttpFormFuture.Builder(activity)
                .setData(request)
                .setListener(new RegisterRequestListener(activity))
                .execute();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(activity.getBaseContext());

            if ((view instanceof EditText) && view.isFocusable()) {
                view.requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(activity.getBaseContext(), message);
            }
        }
    }
}
