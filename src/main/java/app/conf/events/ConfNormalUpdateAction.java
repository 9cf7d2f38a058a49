/*
 * Event action that casts the UI element it runs against to ConfActivityNormal and hands it to
 * ConfActivityNormal.handleUpdateEvent; the stored activity is not used by run.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfNormalUpdateAction extends EventAction {
  public final ConfActivityNormal normalActivity;

  public ConfNormalUpdateAction(ConfActivityNormal normal, String s) {
    super(s);
    normalActivity = normal;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivityNormal.handleUpdateEvent((ConfActivityNormal) element);
  }
}
