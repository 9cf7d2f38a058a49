/*
 * Named event action with no payload; running it calls ConfActivityNormal.onNormalActionA with the
 * target, which must be a ConfActivityNormal or the cast throws.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class NormalActionA extends EventAction {
    public final ConfActivityNormal activity;
    public NormalActionA(ConfActivityNormal activity, String action) {
        super(action);
        this.activity = activity;
    }
    @Override
    public void run(IUIElement target) {
        ConfActivityNormal.onNormalActionA((ConfActivityNormal) target);
    }
}
