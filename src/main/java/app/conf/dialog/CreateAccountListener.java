package app.conf.dialog;

/**
 * The sign-in screen that creates an account after the Facebook confirmation: how (0 Facebook),
 * for what (1 sign up) and with what extra data.
 */
public interface CreateAccountListener {
    /**
     * extra carries whatever the Facebook step passed. Its type is not fixed.
     */
    void onCreateAccount(int loginType, int action, Object extra);
}
