/*
 * Event action that keeps a long argument from construction and, when run, passes it to
 * ConfActivityNormal.onLongAction for the target.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class NormalLongAction extends EventAction {
    public final ConfActivityNormal activity;
    public final long arg;
    public NormalLongAction(ConfActivityNormal activity, String action, long arg) {
        super(action);
        this.activity = activity;
        this.arg = arg;
    }
    @Override
    public void run(IUIElement target) {
        // The target is cast to ConfActivityNormal, so any other IUIElement type throws
        // ClassCastException.
        ConfActivityNormal.onLongAction((ConfActivityNormal) target, this.arg);
    }
}
