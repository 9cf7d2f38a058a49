/*
 * Event action that refreshes the meeting more-tip through the fragment manager of the
 * ConfActivityNormal given at construction.
 */
package app.conf.events;

import app.conf.model.MeetingMoreTip;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfFragmentShowAction extends EventAction {
  public final ConfActivityNormal normalActivity;

  public ConfFragmentShowAction(ConfActivityNormal normal, String s) {
    super(s);
    normalActivity = normal;
  }

  @Override
  public void run(IUIElement element) {
    // Unlike the sibling actions, this uses the stored activity rather than the element passed to
    // run, so the constructor argument must not be null.
    MeetingMoreTip.refreshMoreTip(normalActivity.getSupportFragmentManager());
  }
}
