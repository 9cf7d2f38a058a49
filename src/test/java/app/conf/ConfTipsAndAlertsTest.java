/*
 * Drives the meeting screen through ConfHost and checks the tips, panel rows and dialogs it shows
 * when the engine's managers report events. Each test first prepares a meeting with
 * ConfHost.meeting and then opens the screen. It then fires an engine event or clicks a view, and
 * calls idle so the work the screen posted has run before anything is asserted. What the screen
 * asked the engine to do is read back through lastCall or the ConfMgr calls list, so most tests
 * check both what is shown and which engine call followed.
 */
package app.conf;

import static app.conf.ConfHost.click;
import static app.conf.ConfHost.fragment;
import static app.conf.ConfHost.idle;
import static app.conf.ConfHost.lastCall;
import static app.conf.ConfHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.ui.FeedbackChangeDialog;
import app.chat.ui.FeedbackIndicatorTip;
import app.chat.ui.ProgressDialogHelper;
import app.chat.ui.PromoteAttendeeFragment;
import app.conf.events.ConfNormalNoArgAction;
import app.conf.model.MeetingMoreTip;
import app.conf.model.RaiseHandTip;
import app.dialog.AlertDialog2;

/** Tips, rows and alerts the stand-in meeting screen shows on the engine's events. */
@RunWith(RobolectricTestRunner.class)
public class ConfTipsAndAlertsTest {

    @Test
    public void feedbackTipOpensAndChangesMyFeedback() {
        ConfHost.meeting(false);
        ConfActivityNormal screen = ConfHost.open();
        // The more tip is opened from the toolbar button, and its feedback row is then found
        // inside that fragment's own view.
        click(screen.findViewById(R.id.btnMore));
        MeetingMoreTip more = fragment(screen, MeetingMoreTip.class);
        click(ConfHost.find(more.feedbackView, TextView.class)); // the first button: 举手
        assertEquals("handleUserCmd:35,1", lastCall());
        // The feedback is changed from the engine side, not through the screen; after idle the
        // screen must have put up the indicator tip, which the assertNotNull checks.
        ConfMgr.getInstance().getFeedbackMgr().changeMyFeedback(2);
        idle();

        FeedbackIndicatorTip tip = fragment(screen, FeedbackIndicatorTip.class);
        assertNotNull(tip);
        // Tapping the indicator opens the change dialog; its clear button must both record the
        // call with 0 and leave the local user's feedback at 0.
        click(tip.imageView);
        FeedbackChangeDialog change = fragment(screen, FeedbackChangeDialog.class);
        click(change.clearFeedbackButton);
        assertEquals("changeMyFeedback:0", lastCall());
        assertEquals(0, ConfMgr.getInstance().getMyself().getFeedback());
    }

    @Test
    public void raisedHandTipTellsTheHostAndOpensPromotion() {
        ConfHost.meeting(true);
        ConfActivityNormal screen = ConfHost.open();
        // One QA buddy with id 9 and a nonzero raise-hand timestamp gives the promotion list a row
        // to tap.
        ConfMgr.getInstance().getQAComponent().buddies.add(new ZoomQABuddy(9, "jid9", "王五"));
        ConfMgr.getInstance().getQAComponent().buddies.get(0).raiseHandTimestamp = 1;
        // The engine command is what brings up the raise-hand tip; the name in its text is a
        // different user from the buddy added above.
        ConfMgr.getInstance().handleUserCmd(35, 2);
        idle();

        RaiseHandTip tip = fragment(screen, RaiseHandTip.class);
        TextView message = tip.getView().findViewById(R.id.txtMessage);
        assertEquals("李四 举手了", message.getText().toString());
        // Clicking the tip's content opens the promote fragment, whose dialog lists the buddy;
        // tapping that row must promote id 9, and the user is then found by that id.
        click(tip.getView().findViewById(R.id.content));
        tapRow(fragment(screen, PromoteAttendeeFragment.class).getDialog(), "王五");
        assertEquals("promotePanelist:9,1", lastCall());
        assertEquals("王五", ConfMgr.getInstance().getUserById(9).getScreenName());
    }

    @Test
    public void waitingRoomRowAdmits() {
        ConfHost.meeting(true);
        // The user is added in silent mode before the screen opens, so the waiting-room panel
        // already has its row when the screen builds it.
        CmmUser waiting = ConfMgr.getInstance().addUser("赵六");
        waiting.silentMode = true;
        ConfActivityNormal screen = ConfHost.open();
        Button admit = screen.waitingRoomTip.panel.findViewById(R.id.btnAdmin);
        assertEquals("准许入会", admit.getText().toString());
        // Admitting must record the engine command, take the user out of silent mode and remove
        // the row, so the panel ends with no children.
        click(admit);
        assertEquals("handleUserCmd:42,3", lastCall());
        assertFalse(waiting.inSilentMode());
        assertEquals(0, screen.waitingRoomTip.panel.getChildCount());
    }

    @Test
    public void recordingConsentContinuesOrLeaves() {
        ConfHost.meeting(false);
        ConfActivityNormal screen = ConfHost.open();
        // The recording reminder, fired with 0, makes the screen show its recording dialog, which
        // is read from the screen's field.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_RECORDING_REMINDER, 0);
        idle();
        AlertDialog2 consent = (AlertDialog2) screen.recordingDialog;
        assertTrue(consent.isShowing());
        assertEquals("会议录制中", consent.titleView.getText().toString());
        click(consent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("agreeContinueRecording", lastCall());

        // The second reminder is handled with the dialog reference kept from the first, and its
        // neutral button must disagree, report a leave reason, drop the connection and finish the
        // screen; contains is used because several calls follow one click.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_RECORDING_REMINDER, 0);
        idle();
        click(consent.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(ConfMgr.getInstance().calls.contains("disagreeContinueRecording"));
        assertTrue(ConfMgr.getInstance().calls.contains("notifyConfLeaveReason:1,true"));
        assertFalse(ConfMgr.getInstance().isConfConnected());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void waitingRoomAlertAsksToSignIn() {
        ConfHost.meeting(false);
        ConfActivityNormal screen = ConfHost.open();
        // The waiting-room event fired with 1 shows an alert whose positive button asks the engine
        // to sign in.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_WAITING_ROOM, 1);
        idle();
        AlertDialog2 alert = (AlertDialog2) screen.waitingAlertDialog;
        assertTrue(alert.isShowing());
        assertTrue(alert.messageView.getText().toString().startsWith("主持人将很快让您入会"));
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("loginWhenInWaitingRoom", lastCall());

        // The engine's progress: 请稍候… while it works, a fresh one on the next nonzero, closed by 0.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_PROGRESS, 1);
        idle();
        ProgressDialog wait = (ProgressDialog) screen.progressDialog;
        assertTrue(wait.isShowing());
        // textOf reads the text from the whole decor view of the dialog, not from one known view.
        assertEquals("请稍候…", ConfHost.textOf(wait.getWindow().getDecorView()));
        // A second nonzero progress dismisses the dialog held in wait, so the field is read again
        // to get the new one, which must be showing.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_PROGRESS, 1);
        idle();
        assertFalse(wait.isShowing());
        wait = (ProgressDialog) screen.progressDialog;
        assertTrue(wait.isShowing());
        // Progress 0 closes the dialog and clears both the screen's field and the helper fragment.
        ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_PROGRESS, 0);
        idle();
        assertFalse(wait.isShowing());
        assertNull(screen.progressDialog);
        assertNull(fragment(screen, ProgressDialogHelper.class));
    }

    @Test
    public void queuedEventActionsRunAgainstTheScreen() {
        ConfHost.meeting(true);
        ConfActivityNormal screen = ConfHost.open();
        // A no-arg action is pushed with a null first argument and false; after the engine command
        // and one idle, both that action and the user event for id 2 must appear among the handled
        // events.
        screen.getEventTaskManager().push(null, new ConfNormalNoArgAction(screen, "refresh"), false);
        ConfMgr.getInstance().handleUserCmd(46, 2);
        idle();
        assertTrue(screen.handledEvents.contains("handleNoArgEvent"));
        assertTrue(screen.handledEvents.contains("onNormalUserEvent:2"));
        // The tile is found by the Long tag 2L; findViewWithTag compares tags with equals, so an
        // Integer 2 would not match.
        TextView tile = screen.sessionController.panel.findViewWithTag(2L);
        assertTrue(tile.getText().toString().contains("已静音"));
    }
}
