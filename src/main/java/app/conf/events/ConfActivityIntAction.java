/*
 * Carries an int event code inside an EventAction and hands it to ConfActivity.handleIntEvent when
 * run.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityIntAction extends EventAction {
    public final int eventCode;
    public final ConfActivity activity;

    @Override
    public void run(IUIElement bin) {
        // The event goes to the element handed to run, cast to ConfActivity, not to the stored
        // activity field.
        ConfActivity.handleIntEvent((ConfActivity)bin, this.eventCode);
    }

    public ConfActivityIntAction(ConfActivity activity, String id, int eventCode) {
        super(id);
        this.activity = activity;
        this.eventCode = eventCode;
    }
}
