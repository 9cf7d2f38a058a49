/*
 * Event action carrying an integer index fixed at construction; when run it casts the target UI
 * element to ConfActivity and passes it with that index to ConfActivity.handleIndexEvent.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityIndexAction extends EventAction {
  public final ConfActivity activity;
  public final int index;

  public ConfActivityIndexAction(ConfActivity activity, String s, int i) {
    super(s);
    this.activity = activity;
    index = i;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivity.handleIndexEvent((ConfActivity) element, index);
  }
}
