/*
 * Event action constructed without passing an action name; running it calls
 * ConfActivityNormal.onNormalActionC on the target, which must be a ConfActivityNormal.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class NormalActionC extends EventAction {
    public final ConfActivityNormal activity;
    public NormalActionC(ConfActivityNormal activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run(IUIElement target) {
        ConfActivityNormal.onNormalActionC((ConfActivityNormal) target);
    }
}
