/*
 * Event action that keeps audio and video flags from construction and, when run, hands both to
 * ConfActivity.onToggleAction for the target.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfToggleAction extends EventAction {
    public final ConfActivity activity;
    public final boolean audioOn;
    public final boolean videoOn;
    public ConfToggleAction(ConfActivity activity, String action, boolean audioOn, boolean videoOn) {
        super(action);
        this.activity = activity;
        this.audioOn = audioOn;
        this.videoOn = videoOn;
    }

    @Override
    public void run(IUIElement target) {
        // Running against an IUIElement that is not a ConfActivity throws ClassCastException here.
        ConfActivity.onToggleAction((ConfActivity) target, this.audioOn, this.videoOn);
    }
}
