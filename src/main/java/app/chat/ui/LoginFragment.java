package app.chat.ui;

import android.widget.Toast;

import com.alririx.shangfayun.R;

import app.fragment.BaseMessageFragment;

/**
 * The sign-in page opened over the sign-in screen; a failed sign-in is told here.
 */
public class LoginFragment extends BaseMessageFragment {

    public void handleLoginError(int errorCode) {
        // A long toast gives time to read the error code; detached pages show nothing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.zm_alert_auth_error_code_msg, errorCode), Toast.LENGTH_LONG).show();
        }
    }
}
