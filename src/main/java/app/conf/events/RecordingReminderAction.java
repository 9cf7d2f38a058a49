/*
 * Event action that shows a non-cancelable recording reminder over a ConfActivityNormal unless the
 * conference is in silent mode. The dialog is built once, cached in the activity's recordingDialog
 * field and reused later; a run while it is showing does nothing. Its neutral button declines
 * continued recording and leaves the meeting; its positive button agrees to continue recording.
 */
package app.conf.events;

import android.app.Dialog;
import android.content.DialogInterface;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class RecordingReminderAction extends EventAction {
  public final ConfActivityNormal normalActivity;

  public RecordingReminderAction(ConfActivityNormal normal, String eventName) {
    super(eventName);
    normalActivity = normal;
  }

  @Override
  public void run(IUIElement element) {
    if (!ConfLocalHelper.isInSilentMode()) {
      final Dialog dialog = normalActivity.recordingDialog;
      // On first build the texts default to the meeting wording; a conference context reporting a
      // webinar switches all three strings to the webinar wording.
      if (dialog == null) {
        int messageResId = R.string.zm_alert_remind_recording_content_meeting_68355;
        int titleResId = R.string.zm_alert_remind_recording_title_meeting_68355;
        int leaveTextResId = R.string.zm_bo_btn_leave_meeting;
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null && confContext.isWebinar()) {
          messageResId = R.string.zm_alert_remind_recording_content_webinar_68355;
          titleResId = R.string.zm_alert_remind_recording_title_webinar_68355;
          leaveTextResId = R.string.zm_bo_btn_leave_webinar_68355;
        }
        AlertParams params = new AlertParams(this.normalActivity);
        // Resource ids from R are positive, so the message branch is taken and mode is set to 1
        // with it; the else branches apply only to a zero id.
        if (messageResId > 0) {
          params.mode = 1;
          params.setMessage(params.context.getString(messageResId));
        } else {
          params.setMessage(null);
        }
        if (titleResId > 0) {
          params.title = params.context.getString(titleResId);
        } else {
          params.title = null;
        }
        // Not cancelable, so back presses and outside taps do not dismiss it.
        params.cancelable = false;
        DialogInterface.OnClickListener leaveMeetingListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // A null RecordMgr skips only the decline; the leave reason and endCall still run.
            RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();
            if (recordMgr != null) {
              recordMgr.disagreeContinueRecording();
            }
            ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
            ConfLocalHelper.endCall(normalActivity);
          }
        };
        params.neutralText = params.context.getString(leaveTextResId);
        params.neutralListener = leaveMeetingListener;
        int continueTextResId = R.string.zm_btn_continue;
        DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();
            if (recordMgr != null) {
              recordMgr.agreeContinueRecording();
            }
          }
        };
        params.positiveText = params.context.getString(continueTextResId);
        params.positiveListener = continueListener;
        AlertDialog2 dialogAlert = new AlertDialog2(params, params.theme);
        // The params keep a reference to the built dialog, and the activity field caches it so
        // later runs reuse this instance.
        params.dialog = dialogAlert;
        dialogAlert.setCancelable(params.cancelable);
        this.normalActivity.recordingDialog = dialogAlert;
      } else if (dialog.isShowing()) {
        return;
      }
      // Shows either the newly built dialog or a cached one that is not currently showing.
      this.normalActivity.recordingDialog.show();
    }
  }
}
