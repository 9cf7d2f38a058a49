/*
 * Handles a login failure by clearing the login view's connecting state and showing an error for
 * the login type. The error is shown at most once while errorShown stays true. The view comes from
 * the element passed to run, which must be a LoginActivity.
 */
package app.conf.events;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.view.LoginView;

import com.alririx.shangfayun.R;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class LoginFailureAlertAction extends EventAction {
    public final LoginActivity activity;

    public LoginFailureAlertAction(LoginActivity loginActivity, String name) {
        super(name);
        this.activity = loginActivity;
    }

    @Override
    public void run(IUIElement element) {
        LoginView loginView = ((LoginActivity) element).loginView;
        loginView.setConnecting(false);
        int loginType = loginView.state.loginType;
        int msg = 0;
        // Type 0, type 2, and types 100 or 101 each select a failure message. Any other type
        // leaves msg at 0, so connecting is cleared but no error is shown.
        if (loginType != 0) {
            if (loginType == 2) {
                msg = R.string.zm_alert_connect_google_failed_msg;
            } else if (loginType == 100 || loginType == 101) {
                msg = R.string.zm_alert_connect_zoomus_failed_msg;
            }
        } else {
            msg = R.string.zm_alert_connect_facebook_failed_msg;
        }
        LoginView.LoginViewState loginViewState = loginView.state;
        if (!loginViewState.errorShown && msg != 0) {
            // errorShown is set before the error is shown, so repeated failures don't open further
            // error dialogs.
            loginViewState.errorShown = true;
            LoginView.LoginViewHelper.showError((ZMActivity) loginView.getContext(), loginView.getResources().getString(msg));
        }
    }
}
