// Stand-in for the conference SDK host (not rebuilt): the SDK's sign-in screen; it is not rebuilt, so an auth result is only kept.
package com.belrozo.videobox;

import android.app.Activity;

import com.belrozo.videobox.thirdparty.AuthResult;

public class LoginActivity {

    public static AuthResult lastAuthResult;

    public static void handleAuthResult(Activity activity, AuthResult result) {
        lastAuthResult = result;
    }

    /** The sign-in form the sign-in events act on. */
    public com.belrozo.videobox.view.LoginView loginView;
}
