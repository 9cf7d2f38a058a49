/*
 * Runs against the sign-up fragment and sets its status to 1. It shows a failure dialog for any
 * nonzero code, or a confirmation naming the typed e-mail for zero, then ends the sign-up.
 */
package app.chat.ui;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.UIUtil;

import com.alririx.shangfayun.R;

/**
 * Event carrying the result of an e-mail sign up request.
 */
public class EmailSignUpResultAction extends EventAction {
    public final long resultCode;

    public EmailSignUpResultAction(EmailSignUpFragment fragment, final long resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void run(IUIElement target) {
        EmailSignUpFragment fragment = (EmailSignUpFragment) target;

        // Only the low 32 bits are tested, so a code such as 0x100000000 narrows to 0 and counts
        // as success.
        int resultCodeInt = (int) resultCode;
        fragment.signUpStatus = 1;
        if (resultCodeInt != 0) {
            UIUtil.showSimpleMessageDialog(fragment.getActivity(), 0, R.string.zm_msg_send_active_email_failed);
        } else {
            String inputEmail = fragment.emailInput.getText().toString();
            String message = fragment.getString(R.string.zm_msg_account_sign_up_ret_52083, inputEmail);
            UIUtil.showSimpleMessageDialog(fragment.getActivity(), null, message);
        }

        fragment.finishSignUp();
    }
}
