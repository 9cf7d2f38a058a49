/*
 * Event action that forwards its boolean flag to ConfActivity.onFlagEvent. The target is the
 * element passed to run, cast to ConfActivity, rather than the activity stored at construction.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfFlagAction extends EventAction {
    public final ConfActivity activity;
    public final boolean enabled;

    public ConfFlagAction(ConfActivity confActivity, String name, boolean enabled) {
        super(name);
        this.activity = confActivity;
        this.enabled = enabled;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivity.onFlagEvent((ConfActivity) element, this.enabled);
    }
}
