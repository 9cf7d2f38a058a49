/*
 * Event action that hands its user id to ConfActivityNormal.onNormalUserEvent. It acts on the
 * element given to run, which must be a ConfActivityNormal for the cast to succeed.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalUserAction extends EventAction {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfNormalUserAction(ConfActivityNormal confActivityNormal, String name, long userId) {
        super(name);
        this.activity = confActivityNormal;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivityNormal.onNormalUserEvent((ConfActivityNormal) element, this.userId);
    }
}
