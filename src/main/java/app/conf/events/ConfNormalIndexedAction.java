/*
 * Event action that passes its index and token to ConfActivityNormal.onIndexedUserEvent. The
 * element given to run serves as the activity and must be a ConfActivityNormal, because it is cast
 * to that type.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalIndexedAction extends EventAction {
    public final ConfActivityNormal activity;
    public final int index;
    public final long token;

    public ConfNormalIndexedAction(ConfActivityNormal activity, String name, int i, long token) {
        super(name);
        this.activity = activity;
        this.index = i;
        this.token = token;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivityNormal.onIndexedUserEvent((ConfActivityNormal) element, this.index, token);
    }
}
