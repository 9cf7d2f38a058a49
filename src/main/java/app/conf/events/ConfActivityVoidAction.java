/*
 * EventAction that, when run, calls ConfActivity.handleVoidEvent on the UI element it is given,
 * with no payload.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityVoidAction extends EventAction {
    public final ConfActivity activity;

    @Override
    public void run(IUIElement bin) {
        // The call goes to the element passed to run, which must be a ConfActivity.
        ConfActivity.handleVoidEvent((ConfActivity)bin);
    }

    public ConfActivityVoidAction(ConfActivity activity, String id) {
        super(id);
        this.activity = activity;
    }
}
