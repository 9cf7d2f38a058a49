/*
 * Event action that queues a ConfDeferredUpdateTask for its user on the video handler of the
 * element passed to run. The user refresh therefore happens on a later pass of that handler's
 * queue, and only if the activity is still active then.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfPostUpdateAction extends EventAction {
    public final ConfActivityNormal activity;
    public final long userId;

    public ConfPostUpdateAction(ConfActivityNormal confActivityNormal, String name, long userId) {
        super(name);
        this.activity = confActivityNormal;
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) element;
        long userId = this.userId;
        confActivityNormal.videoHandler.post(new ConfDeferredUpdateTask(confActivityNormal, userId));
    }
}
