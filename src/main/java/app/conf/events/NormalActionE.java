/*
 * Event action whose constructor calls EventAction's no-argument constructor implicitly; running
 * it calls ConfActivityNormal.onNormalActionE on the target as a ConfActivityNormal.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class NormalActionE extends EventAction {

    public final ConfActivityNormal activity;
    public NormalActionE(ConfActivityNormal activity) {
        this.activity = activity;
    }

    @Override
    public void run(IUIElement target) {
        ConfActivityNormal.onNormalActionE((ConfActivityNormal) target);
    }
}
