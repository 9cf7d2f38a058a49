/*
 * Dialog button listener that, on any button click, asks the ConfMgr singleton to log in and join
 * the meeting as a guest; the which argument and the stored activity are ignored.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

public class GuestJoinClickListener implements DialogInterface.OnClickListener {
  public final ConfActivity activity;

  public GuestJoinClickListener(final ConfActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ConfMgr.getInstance().loginToJoinMeetingForGuest();
  }
}
