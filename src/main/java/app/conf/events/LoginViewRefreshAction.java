/*
 * Event action that refreshes the login view of the element passed to run. The element is cast to
 * LoginActivity, so it must be one.
 */
package app.conf.events;

import com.belrozo.videobox.LoginActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class LoginViewRefreshAction extends EventAction {
    public final LoginActivity activity;
    public final long token;

    public LoginViewRefreshAction(LoginActivity loginActivity, String name, long token) {
        super(name);
        this.activity = loginActivity;
        this.token = token;
    }

    @Override
    public void run(IUIElement element) {
        ((LoginActivity) element).loginView.refresh();
    }
}
