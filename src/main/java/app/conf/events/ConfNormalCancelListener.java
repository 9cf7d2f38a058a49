/*
 * Dialog button listener that keeps a reference to a ConfActivityNormal; its click callback runs
 * no code.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfNormalCancelListener implements DialogInterface.OnClickListener {
  public final ConfActivityNormal normalActivity;

  public ConfNormalCancelListener(ConfActivityNormal normal) {
    normalActivity = normal;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
