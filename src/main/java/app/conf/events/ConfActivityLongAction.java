/*
 * Carries a long event value inside an EventAction and hands it to ConfActivity.handleLongEvent
 * when run.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityLongAction extends EventAction {
    public final long eventValue;
    public final ConfActivity activity;

    @Override
    public void run(IUIElement bin) {
        // The element given to run must be a ConfActivity; it, not the stored field, receives the
        // value.
        ConfActivity.handleLongEvent((ConfActivity)bin, this.eventValue);
    }

    public ConfActivityLongAction(ConfActivity activity, String id, long eventValue) {
        super(id);
        this.activity = activity;
        this.eventValue = eventValue;
    }
}
