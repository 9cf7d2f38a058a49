/*
 * Event action that reacts to a login result code on the target LoginActivity's view; only code 3,
 * while PTApp is not authenticating, has any effect. It stops the connecting state, alerts about a
 * failed web login for login type 2, and, when the login type supports IM, restarts the matching
 * login flow.
 */
package app.conf.events;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PT_LOGIN_TYPE;
import com.belrozo.videobox.view.LoginView;

import com.alririx.shangfayun.R;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class LoginResultAction extends EventAction {
  public final LoginActivity loginActivity;
  public final long errorCode;

  public LoginResultAction(LoginActivity activity, String s, long l) {
    super(s);
    this.loginActivity = activity;
    this.errorCode = l;
  }

  @Override
  public void run(IUIElement element) {
    LoginActivity activity = (LoginActivity) element;
    long errorCode = this.errorCode;
    LoginView loginView = activity.loginView;
    // Both blocks can run for the same code 3, so for type 2 the alert may be followed by
    // startWebLogin.
    if (errorCode == 3L && !PTApp.getInstance().isAuthenticating()) {
      loginView.setConnecting(false);
      if (loginView.state.loginType == 2) {
        LoginView.LoginViewHelper.showAlert((ZMActivity) loginView.getContext(),
            loginView.getResources().getString(R.string.zm_alert_web_auth_failed_33814));
      }
    }
    if (PT_LOGIN_TYPE.isTypeSupportIM(loginView.state.loginType) && errorCode != 0L && errorCode == 3L
        && !PTApp.getInstance().isAuthenticating()) {
      loginView.setConnecting(false);
      int loginType = loginView.state.loginType;
      // Type 2 restarts the web login and type 0 calls startFacebookLogin; other types only stop
      // connecting.
      if (loginType == 2) {
        loginView.startWebLogin();
      } else if (loginType == 0) {
        loginView.startFacebookLogin();
      }
    }
  }
}
