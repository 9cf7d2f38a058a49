/*
 * Event action that, when run, queues a ConfDelayedSessionTask on the target ConfActivityNormal's
 * uiHandler, passing it the long value fixed at construction.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalPostAction extends EventAction {
  public final ConfActivityNormal normalActivity;
  public final long delay;

  public ConfNormalPostAction(ConfActivityNormal normal, String s, long l) {
    super(s);
    normalActivity = normal;
    delay = l;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivityNormal normal = (ConfActivityNormal) element;
    // post, not postDelayed, is used, so the stored value reaches the task as data instead of
    // delaying this call.
    normal.uiHandler.post(new ConfDelayedSessionTask(normal, delay));
  }
}
