package app.chat.ui;

import android.widget.EditText;

import app.fragment.BaseMessageFragment;

/**
 * Sign-up by e-mail; signUpStatus is 1 once the server answered.
 */
public class EmailSignUpFragment extends BaseMessageFragment {
    public int signUpStatus;
    public EditText emailInput;

    public void finishSignUp() {
        // Callers decide when to call; signUpStatus is not checked here.
        finishFragment(true);
    }
}
