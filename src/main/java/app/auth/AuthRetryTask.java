/*
 * Runnable posted after a failed authentication; it reruns authenticate with the manager's stored
 * key, secret and retry flag.
 */
package app.auth;

public class AuthRetryTask implements Runnable {
    public final AuthManager authManager;

    public AuthRetryTask(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void run() {
        authManager.authenticate(authManager.appKey, authManager.appSecret, authManager.autoRetry);
    }
}
