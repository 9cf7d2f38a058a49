/*
 * EventAction that, when run, calls ConfActivity.handleNoArgEvent on the UI element it is given,
 * with no payload.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityNoArgAction extends EventAction {
    public final ConfActivity activity;

    @Override
    public void run(IUIElement bin) {
        // An element that is not a ConfActivity makes this cast throw ClassCastException.
        ConfActivity.handleNoArgEvent((ConfActivity)bin);
    }

    public ConfActivityNoArgAction(ConfActivity activity, String id) {
        super(id);
        this.activity = activity;
    }
}
