/*
 * Event action that updates one user's video on the element passed to run. The element is cast to
 * ConfActivity, so any other element type throws ClassCastException.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfVideoStateAction extends EventAction {
    public final ConfActivity activity;
    public final long userId;

    public ConfVideoStateAction(ConfActivity confActivity, String name, long userId) {
        super(name);
        this.activity = confActivity;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ((ConfActivity) element).updateUserVideo(this.userId);
    }
}
