/*
 * Event action that, when run, casts the target UI element to ConfActivity and passes it to
 * ConfActivity.handleStop; the activity given to the constructor is only stored.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivityStopAction extends EventAction {
  public final ConfActivity activity;

  public ConfActivityStopAction(ConfActivity activity, String s) {
    super(s);
    this.activity = activity;
  }

  @Override
  public void run(IUIElement element) {
    ConfActivity.handleStop((ConfActivity) element);
  }
}
