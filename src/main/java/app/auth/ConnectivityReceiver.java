/*
 * Broadcast receiver that AuthManager registers after a failed retrying authentication when
 * NetworkUtil.f returns false. On each connectivity broadcast it either unregisters itself when
 * retrying is off, or retries authentication when NetworkUtil.f returns true.
 */
package app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.util.NetworkUtil;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final AuthManager authManager;

    public ConnectivityReceiver(final AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        // The receiver stays registered across retries; onSDKAuth unregisters it on success or on
        // a credential code.
        if (!authManager.autoRetry) {
            authManager.unregisterNetworkReceiver();
        } else if (NetworkUtil.f(authManager.appContext)) {
            authManager.authenticate(authManager.appKey, authManager.appSecret, authManager.autoRetry);
        }
    }
}
