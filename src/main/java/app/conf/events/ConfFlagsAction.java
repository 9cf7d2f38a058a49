/*
 * Event action that holds audio and video flags set at construction and, when run, passes them to
 * ConfActivity.onFlagsAction for the target.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfFlagsAction extends EventAction {
    public final ConfActivity activity;
    public final boolean audioOn;
    public final boolean videoOn;
    public ConfFlagsAction(ConfActivity activity, String action, boolean audioOn, boolean videoOn) {
        super(action);
        this.activity = activity;
        this.audioOn = audioOn;
        this.videoOn = videoOn;
    }
    @Override
    public void run(IUIElement target) {
        // The target must be a ConfActivity; any other IUIElement fails the cast with
        // ClassCastException.
        ConfActivity.onFlagsAction((ConfActivity) target, this.audioOn, this.videoOn);
    }
}
