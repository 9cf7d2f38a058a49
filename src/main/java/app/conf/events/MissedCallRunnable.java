/*
 * Runnable that ends an unanswered incoming call: with spoken feedback on it announces a missed
 * call naming the caller shown on screen, then notifies, releases the call, reports the timeout to
 * IncomingCallManager and finishes the activity.
 */
package app.conf.events;

import android.widget.TextView;

import com.belrozo.videobox.CallingActivity;
import com.belrozo.videobox.ptapp.IncomingCallManager;

import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.AccessibilityUtil;

public class MissedCallRunnable implements Runnable {
  public final CallingActivity callingActivity;

  public MissedCallRunnable(CallingActivity activity) {
    callingActivity = activity;
  }

  @Override
  public void run() {
    if (AccessibilityUtil.isSpokenFeedbackEnabled(callingActivity)) {
      TextView view = callingActivity.txtCallerName;
      int messageResId = R.string.zm_accessibility_call_missed_22876;
      Object[] args = new Object[1];
      String callerName = view.getText().toString();
      args[0] = callerName == null ? "" : callerName;
      AccessibilityUtil.announceForAccessibility(view, callingActivity.getString(messageResId, args), true);
    }
    // The announcement comes first, while the activity and its caller-name view are still live.
    CallingActivity.notifyCallMissed(callingActivity);
    callingActivity.releaseCall();
    IncomingCallManager.getInstance().onCallTimeout();
    callingActivity.finish();
  }
}
