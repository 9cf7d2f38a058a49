/*
 * Handles the confirm button of the agreement dialog shown after a successful login by finishing
 * LoginActivity.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.LoginActivity;

public class LoginAgreementOkListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public LoginAgreementOkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
