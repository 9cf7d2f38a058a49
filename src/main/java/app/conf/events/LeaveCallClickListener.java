/*
 * Dialog button handler that records a leave reason with the ConfMgr singleton and then leaves the
 * call for its activity.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

public class LeaveCallClickListener implements DialogInterface.OnClickListener {
    public final ConfActivity activity;
    public LeaveCallClickListener(ConfActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reason, the string "1", is reported before the leave starts.
        ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
        ConfLocalHelper.leaveCall(this.activity);
    }
}
