/*
 * Dialog button handler whose click only asks the ConfMgr singleton to continue joining as a
 * guest; the dialog and button index are ignored.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

public class ContinueAsGuestClickListener implements DialogInterface.OnClickListener {
    public final ConfActivity activity;
    public ContinueAsGuestClickListener(ConfActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfMgr.getInstance().continueJoinAsGuest();
    }
}
