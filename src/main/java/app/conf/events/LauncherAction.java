/*
 * Event action that casts the UI element it runs against to LauncherActivity and passes it to
 * LauncherActivity.handleLaunch; the constructor's activity is only stored.
 */
package app.conf.events;

import com.belrozo.videobox.LauncherActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class LauncherAction extends EventAction {
  public final LauncherActivity launcherActivity;

  public LauncherAction(LauncherActivity activity, String s) {
    super(s);
    launcherActivity = activity;
  }

  @Override
  public void run(IUIElement element) {
    LauncherActivity.handleLaunch((LauncherActivity) element);
  }
}
