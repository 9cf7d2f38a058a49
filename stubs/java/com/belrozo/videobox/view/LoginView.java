// Stand-in for the conference SDK host (not rebuilt): the SDK's sign-in form.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.fragment.BaseMessageFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.UIUtil;

/** User name and password fields; the sign-in flow's state is kept in state. */
public class LoginView extends LinearLayout {

    /** loginType: 0 Facebook, 2 Google (web), 100 password, 101 SSO, 102 after an error. */
    public static class LoginViewState {
        public int loginType;
        public boolean alertShown;
        public boolean errorShown;
    }

    public static class LoginViewHelper {
        public static void showAlert(ZMActivity activity, String message) {
            UIUtil.showSimpleMessageDialog(activity, null, message);
        }

        public static void showError(ZMActivity activity, String message) {
            UIUtil.showSimpleMessageDialog(activity, null, message);
        }
    }

    /** The prompt after sign-in ends elsewhere: 1 signed in on another device, 2 signed out. */
    public static class PromptDialog extends BaseMessageFragment {
        public PromptDialog() {
        }

        public PromptDialog(int type) {
            android.os.Bundle args = new android.os.Bundle();
            args.putInt("type", type);
            setArguments(args);
        }
    }

    public final LoginViewState state = new LoginViewState();
    public final EditText edtUserName;
    public final EditText edtPassword;
    public boolean connecting;
    public boolean restricted;
    public int refreshCount;
    public String restartedLogin;

    public LoginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        edtUserName = new EditText(context);
        edtPassword = new EditText(context);
        addView(edtUserName);
        addView(edtPassword);
    }

    public boolean isReady() {
        return isAttachedToWindow() || getContext() instanceof ZMActivity;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void refresh() {
        refreshCount++;
    }

    public void onAccountRestricted() {
        restricted = true;
    }

    public void startWebLogin() {
        restartedLogin = "web";
    }

    public void startFacebookLogin() {
        restartedLogin = "facebook";
    }
}
