/*
 * Updates the waiting-room UI of the stored activity and decides which dialog, if any, to show.
 * Each run first refreshes the waiting room tip. With show set, it dismisses a visible login
 * reminder. If the user is also in the waiting room, it creates the waiting alert once, caches it
 * on the activity, and shows it if it is not already visible. With show cleared, it shows the
 * existing login reminder only when the conference asks for a login reminder and the user's guest
 * role is not being verified.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfWaitingRoomDialogAction extends EventAction {
    public final ConfActivityNormal activity;
    public final boolean inWaitingRoom;
    public final boolean show;

    public ConfWaitingRoomDialogAction(ConfActivityNormal confActivityNormal, String name, boolean show, boolean inWaitingRoom) {
        super(name);
        this.activity = confActivityNormal;
        this.show = show;
        this.inWaitingRoom = inWaitingRoom;
    }

    @Override
    public void run(IUIElement element) {
        this.activity.waitingRoomTip.refresh();
        if (this.show) {
            if (this.activity.loginReminderDialog != null && this.activity.loginReminderDialog.isShowing()) {
                this.activity.loginReminderDialog.dismiss();
            }
            if (this.inWaitingRoom) {
                // The alert is built only once and reused; later runs just show it again.
                if (this.activity.waitingAlertDialog == null) {
                    AlertParams alertParams = new AlertParams(this.activity);
                    int messageId = R.string.zm_alert_wait_content_87408;
                    String message;
                    if (messageId > 0) {
                        // mode is set to 1 only when a message resource is loaded. A non-positive
                        // id leaves the message null and mode unchanged.
                        alertParams.mode = 1;
                        message = alertParams.context.getString(messageId);
                    } else {
                        message = null;
                    }
                    alertParams.setMessage(message);
                    alertParams.cancelable = false;
                    int okId = R.string.zm_btn_ok;
                    alertParams.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Pressing OK asks the conference manager to log in while in the
                            // waiting room.
                            ConfMgr.getInstance().loginWhenInWaitingRoom();
                        }
                    };
                    alertParams.positiveText = alertParams.context.getString(okId);
                    ConfActivityNormal confActivityNormal = this.activity;
                    AlertDialog2 alertDialog2 = new AlertDialog2(alertParams, alertParams.theme);
                    alertParams.dialog = alertDialog2;
                    alertDialog2.setCancelable(alertParams.cancelable);
                    confActivityNormal.waitingAlertDialog = alertDialog2;
                }
                if (!this.activity.waitingAlertDialog.isShowing()) {
                    this.activity.waitingAlertDialog.show();
                    return;
                }
                return;
            }
            // If show is set but the user is not in the waiting room, only the tip refresh and the
            // reminder dismissal take place.
            return;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        CmmConfStatus confStatusObj = ConfMgr.getInstance().getConfStatusObj();
        // A missing context or status, no need for a reminder, or a guest-role check in progress
        // ends the run without a reminder.
        if (confContext == null || !confContext.needRemindLoginWhenInWaitingRoom() || confStatusObj == null || confStatusObj.isVerifyingMyGuestRole()) {
            return;
        }
        // The reminder is only shown here, never created, so if it does not exist yet nothing
        // appears.
        if (this.activity.loginReminderDialog != null && !this.activity.loginReminderDialog.isShowing()) {
            this.activity.loginReminderDialog.show();
        }
    }
}
