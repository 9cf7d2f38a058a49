/*
 * Event action that stores one int at construction and, when run, forwards it to
 * ConfActivity.onIntAction for the target.
 */
package app.conf.events;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfIntAction extends EventAction {
    public final ConfActivity activity;
    public final int value;
    public ConfIntAction(ConfActivity activity, String action, int value) {
        super(action);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run(@NonNull IUIElement target) {
        // The target must be a ConfActivity, or the cast throws ClassCastException.
        ConfActivity.onIntAction((ConfActivity) target, this.value);
    }
}
