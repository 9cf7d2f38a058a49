/*
 * Event action that forwards its stored index to ConfActivity.onIndexEvent. It applies to the
 * element passed to run, which must be a ConfActivity or the cast throws.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfIndexAction extends EventAction {
    public final ConfActivity activity;
    public final int index;

    public ConfIndexAction(ConfActivity confActivity, String name, int i) {
        super(name);
        this.activity = confActivity;
        this.index = i;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivity.onIndexEvent((ConfActivity) element, this.index);
    }
}
