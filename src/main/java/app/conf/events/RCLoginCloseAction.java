/*
 * Event action that calls RCLoginActivity.onLoginClosed on the element passed to run, which must
 * be an RCLoginActivity.
 */
package app.conf.events;

import com.belrozo.videobox.RCLoginActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class RCLoginCloseAction extends EventAction {
    public final RCLoginActivity activity;

    public RCLoginCloseAction(RCLoginActivity rCLoginActivity, String name) {
        super(name);
        this.activity = rCLoginActivity;
    }

    @Override
    public void run(IUIElement element) {
        RCLoginActivity.onLoginClosed((RCLoginActivity) element);
    }
}
