/*
 * Carries a long value inside an EventAction and, when run, passes it with the given element to
 * ConfActivityNormal.handleSizeEvent.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalSizeAction extends EventAction {
    public final long eventValue;
    public final ConfActivityNormal activity;

    @Override
    public void run(IUIElement bin) {
        // The element passed to run, which must be a ConfActivityNormal, receives the event rather
        // than the stored activity.
        ConfActivityNormal.handleSizeEvent((ConfActivityNormal)bin, this.eventValue);
    }

    public ConfNormalSizeAction(ConfActivityNormal activity, String id, long eventValue) {
        super(id);
        this.activity = activity;
        this.eventValue = eventValue;
    }
}
