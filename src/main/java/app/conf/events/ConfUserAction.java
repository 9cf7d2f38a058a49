/*
 * Event action that forwards its user id to ConfActivity.onUserEvent for the element passed to
 * run. That element is cast to ConfActivity, rather than using the activity captured at
 * construction.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfUserAction extends EventAction {
    public final ConfActivity activity;
    public final long userId;

    public ConfUserAction(ConfActivity confActivity, String name, long userId) {
        super(name);
        this.activity = confActivity;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivity.onUserEvent((ConfActivity) element, this.userId);
    }
}
