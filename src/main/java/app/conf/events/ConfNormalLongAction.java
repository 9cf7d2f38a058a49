/*
 * Event action carrying a long value fixed at construction; when run it casts the target element
 * to ConfActivityNormal and passes both to ConfActivityNormal.handleLongEvent.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalLongAction extends EventAction {
  public final ConfActivityNormal normalActivity;
  public final long eventId;

  public ConfNormalLongAction(ConfActivityNormal normal, String s, long l) {
    super(s);
    normalActivity = normal;
    eventId = l;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivityNormal.handleLongEvent((ConfActivityNormal) element, eventId);
  }
}
