/*
 * Event action carrying a long id fixed at construction; when run it casts the target element to
 * ConfActivityNormal and passes both to ConfActivityNormal.handleIdEvent.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalIdAction extends EventAction {
  public final ConfActivityNormal normalActivity;
  public final long eventId;

  public ConfNormalIdAction(ConfActivityNormal normal, String s, long l) {
    super(s);
    normalActivity = normal;
    eventId = l;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivityNormal.handleIdEvent((ConfActivityNormal) element, eventId);
  }
}
