/*
 * Carries a long event value inside an EventAction and hands it to WelcomeActivity.handleLongEvent
 * when run.
 */
package app.conf.events;

import com.belrozo.videobox.WelcomeActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class WelcomeLongAction extends EventAction {
    public final long eventValue;
    public final WelcomeActivity activity;

    @Override
    public void run(IUIElement bin) {
        // The element given to run must be a WelcomeActivity; it, not the stored field, receives
        // the value.
        WelcomeActivity.handleLongEvent((WelcomeActivity)bin, this.eventValue);
    }

    public WelcomeLongAction(WelcomeActivity activity, String id, long eventValue) {
        super(id);
        this.activity = activity;
        this.eventValue = eventValue;
    }
}
