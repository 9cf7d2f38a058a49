/*
 * EventAction that, when run, calls ConfActivityNormal.handleNoArgEvent on the element it is
 * given, with no payload.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalNoArgAction extends EventAction {
    public final ConfActivityNormal activity;

    @Override
    public void run(IUIElement bin) {
        // A non-ConfActivityNormal element makes this cast throw ClassCastException.
        ConfActivityNormal.handleNoArgEvent((ConfActivityNormal)bin);
    }

    public ConfNormalNoArgAction(ConfActivityNormal activity, String id) {
        super(id);
        this.activity = activity;
    }
}
