/*
 * Event action that casts the UI element it runs against to ConfActivity and passes it to
 * ConfActivity.handleAction; run reads the element, not the stored field.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityAction extends EventAction {
  public final ConfActivity activity;

  public ConfActivityAction(ConfActivity activity, String s) {
    super(s);
    this.activity = activity;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivity.handleAction((ConfActivity) element);
  }
}
