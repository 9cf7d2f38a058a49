/*
 * Event action that applies a login result code to the LoginView of the target LoginActivity. Code
 * 0 is success: for a password login on a fingerprint-capable device the typed credentials are
 * saved in encrypted form, two preference flags are cleared, the IM screen opens and the login
 * host finishes. Other codes act only when the view is ready and lead to a PromptDialog (2011,
 * 2012), the restricted-account view (1133), an open LoginFragment's error handling, or a one-time
 * alert whose message depends on the code.
 */
package app.conf.events;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.chat.ui.LoginFragment;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.FingerprintOption;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.LoginView;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EncryptUtils;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.FingerprintUtil;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.StringUtil;

public class LoginFlowAction extends EventAction {
  public final LoginActivity loginActivity;
  public final long errorCode;

  public LoginFlowAction(LoginActivity activity, String s, long l) {
    super(s);
    this.loginActivity = activity;
    this.errorCode = l;
  }

  @Override
  public void run(IUIElement element) {
    // The element, not the stored loginActivity field, supplies the LoginView used throughout.
    LoginActivity activity = (LoginActivity) element;

    long errorCode = this.errorCode;
    LoginView loginView = activity.loginView;
    if (errorCode == 0L) {
      boolean isPasswordLogin = false;
      // Login type 100 is the only case treated as a password login; it decides both the
      // fingerprint save and which IM entry point opens below.
      if (loginView.state.loginType == 100) {
        isPasswordLogin = true;
      }
      // Credentials are saved only on Android M or later, when FingerprintUtil reports support,
      // and when both typed fields are non-empty.
      if (isPasswordLogin && OsUtil.isAtLeastM() && new FingerprintUtil((ZMActivity) loginView.getContext()).isSupported()) {
        String userName = loginView.edtUserName.getText().toString();
        String password = loginView.edtPassword.getText().toString();
        if (!StringUtil.isEmptyOrNull(userName) && !StringUtil.isEmptyOrNull(password)) {
          // An existing saved option is overwritten; a new one is created when none loads.
          FingerprintOption option = FingerprintOption.load();
          if (option == null) {
            option = new FingerprintOption();
          }
          Context context = loginView.getContext();
          if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
              // The password is kept only in encrypted form, with the package name as the extra
              // argument; an empty or null result means nothing is saved.
              String encryptedPassword = EncryptUtils.getInstance().encrypt(applicationContext, password, applicationContext.getPackageName());
              if (!StringUtil.isEmptyOrNull(userName) && !StringUtil.isEmptyOrNull(encryptedPassword)) {
                option.userName = userName;
                option.encryptedPassword = encryptedPassword;
                option.save();
              }
            }
          }
        }
      }
      PreferenceUtil.saveBooleanValue("timed_chat", false);
      PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
      // If the view's context is null the flow stops without navigation.
      ZMActivity hostActivity = (ZMActivity) loginView.getContext();
      if (hostActivity != null) {
        if (isPasswordLogin) {
          IMActivity.showAfterPasswordLogin(hostActivity);
        } else {
          IMActivity.show(hostActivity);
        }
        // overridePendingTransition is called right after finish so the slide animations apply to
        // this exit.
        hostActivity.finish();
        hostActivity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
      } 
    } else {
      ZMActivity hostActivity;
      BaseMessageFragment dialog;
      // Code 2011 checks the host before changing anything, then closes an open LoginFragment,
      // clears the recent jid, logs out and prepares PromptDialog(2).
      if (errorCode == 2011L) {
        if (!loginView.isReady()) {
          return;
        }
        hostActivity = (ZMActivity) loginView.getContext();
        if (hostActivity == null) {
          return;
        }
        Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        if (fragment != null) {
          LoginFragment loginFragment = (LoginFragment) fragment;
          loginFragment.finishFragment(true);
        } 
        PTApp.getInstance().setRencentJid("");
        PTApp.getInstance().logout(0);
        loginView.setConnecting(false);
        dialog = new LoginView.PromptDialog(2);
      } else if (errorCode == 2012L) {
        if (!loginView.isReady()) {
          return;
        }
        PTApp.getInstance().logout(0);
        loginView.setConnecting(false);
        hostActivity = (ZMActivity) loginView.getContext();
        if (hostActivity == null) {
          return;
        }
        dialog = new LoginView.PromptDialog(1);
      } else if (errorCode == 1133L) {
        if (!loginView.isReady()) {
          return;
        }
        PTApp.getInstance().setRencentJid("");
        PTApp.getInstance().logout(0);
        loginView.onAccountRestricted();
        return;
      } else {
        if (!loginView.isReady()) {
          return;
        }
        PTApp.getInstance().setRencentJid("");
        PTApp.getInstance().logout(0);
        loginView.setConnecting(false);
        // An open LoginFragment takes over error display; the alert below runs only when none is
        // attached.
        Fragment fragment = ((ZMActivity) loginView.getContext()).getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        if (fragment != null) {
          ((LoginFragment) fragment).handleLoginError((int) errorCode);
          return;
        }
        // Example: code 1019 selects the account-locked message, 1001 or 1002 the auth-failed
        // message, while an unlisted code such as 5000 gets the generic message with the code
        // formatted in.
        int i = (int) errorCode;
        String message;
        if (i != 1001 && i != 1002) {
          if (i != 1006) {
            if (i != 1019) {
              if (i == 2025 || i == 2026) {
                message = loginView.getResources().getString(R.string.zm_alert_login_disable_19086);
              } else {
                message = loginView.getResources().getString(R.string.zm_alert_auth_error_code_msg, new Object[]{Long.valueOf(errorCode)});
              }
            } else {
              message = loginView.getResources().getString(R.string.zm_alert_account_locked);
            }
          } else {
            message = loginView.getResources().getString(R.string.zm_alert_auth_token_failed_msg);
          }
        } else {
          message = loginView.getResources().getString(R.string.zm_alert_auth_zoom_failed_msg);
        }
        LoginView.LoginViewState loginViewState = loginView.state;
        // While alertShown stays true, later errors skip both the alert and its extra logout.
        if (!loginViewState.alertShown) {
          loginViewState.alertShown = true;
          PTApp.getInstance().logout(0);
          LoginView.LoginViewHelper.showAlert((ZMActivity) loginView.getContext(), message);
        }
        // Login type becomes 102 on every error reaching this point, whether or not the alert was
        // shown.
        loginView.state.loginType = 102;
        return;
      } 
      // Reached only from the 2011 and 2012 branches; every other branch has already returned.
      dialog.show(hostActivity.getSupportFragmentManager(), LoginView.PromptDialog.class.getName());
    }
  }
}
