/*
 * Event action that passes its user id to RCLoginActivity.onLoginEvent for the element given to
 * run. The element is cast, so it must be an RCLoginActivity.
 */
package app.conf.events;

import com.belrozo.videobox.RCLoginActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class RCLoginUserAction extends EventAction {
    public final RCLoginActivity activity;
    public final long userId;

    public RCLoginUserAction(RCLoginActivity rCLoginActivity, String name, long userId) {
        super(name);
        this.activity = rCLoginActivity;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        RCLoginActivity.onLoginEvent((RCLoginActivity) element, this.userId);
    }
}
