package app.conf;

import static app.conf.ConfHost.click;
import static app.conf.ConfHost.dialog;
import static app.conf.ConfHost.fragment;
import static app.conf.ConfHost.lastCall;
import static app.conf.ConfHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.ui.AttendeeActionDialogFragment;
import app.chat.ui.ChangeHostDialogFragment;
import app.chat.ui.HostKeyDialogFragment;
import app.chat.ui.UserOptionsDialog;
import app.conf.dialog.ExpelAttendeeDialog;
import app.conf.model.MeetingMoreTip;
import app.dialog.AlertDialog2;

/** The host's menus on the stand-in meeting screen: More, participants, webinar attendees, host key. */
@RunWith(RobolectricTestRunner.class)
public class ConfMenusTest {

    private ConfActivityNormal screen;

    @Before
    public void setUp() {
        ConfHost.meeting(true);
        screen = ConfHost.open();
    }

    /**
     * Fails at once if tapping More did not show the tip fragment.
     */
    private MeetingMoreTip openMore() {
        click(screen.findViewById(R.id.btnMore));
        MeetingMoreTip tip = fragment(screen, MeetingMoreTip.class);
        assertNotNull(tip);
        return tip;
    }

    @Test
    public void moreMenuLocksMeetingMutesOnEntryAndRecords() {
        MeetingMoreTip tip = openMore();
        click(tip.lockMeetingButton);
        // Locking sends handleConfCmd 58, and the lock checkbox then shows as checked.
        assertEquals("handleConfCmd:58", lastCall());
        assertTrue(((CheckedTextView) tip.getView().findViewById(R.id.chkLockMeeting)).isChecked());
        click(tip.muteOnEntryOption);
        assertEquals("setMuteOnEntry:true", lastCall());
        click(tip.recordButton);
        // Recording is checked two ways: startCMR appears somewhere in the call list, and the
        // record manager reports that recording is in progress.
        assertTrue(ConfMgr.getInstance().calls.contains("startCMR"));
        assertTrue(ConfMgr.getInstance().getRecordMgr().isRecordingInProgress());
    }

    @Test
    public void chatPrivilegeRowSetsHostOnly() {
        MeetingMoreTip tip = openMore();
        click(tip.controlAccessPanel);
        Dialog picker = dialog(screen, MeetingMoreTip.ChatPriorityDialog.class);
        // Choosing the 仅主持人 row sends the privilege change and closes the picker.
        tapRow(picker, "仅主持人");
        assertEquals("changeAttendeeChatPriviledge:3", lastCall());
        assertFalse(picker.isShowing());
    }

    @Test
    public void participantMenuMutesAndMakesHost() {
        // showForUser returns true when the options dialog is shown for user id 2.
        assertTrue(UserOptionsDialog.showForUser(screen.getSupportFragmentManager(), 2));
        tapRow(dialog(screen, UserOptionsDialog.class), "静音");
        assertEquals("handleUserCmd:46,2", lastCall());

        UserOptionsDialog.showForUser(screen.getSupportFragmentManager(), 2);
        tapRow(dialog(screen, UserOptionsDialog.class), "设为主持人");
        // Making someone host asks for confirmation first. Only the positive button sends
        // handleUserCmd 30, after which user 2 is host.
        AlertDialog2 confirm = (AlertDialog2) dialog(screen, ChangeHostDialogFragment.class);
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("handleUserCmd:30,2", lastCall());
        assertTrue(ConfMgr.getInstance().getUserById(2).isHost());
    }

    @Test
    public void webinarAttendeeMenuExpels() {
        // With a QA buddy added and the meeting marked as a webinar, the participant list includes
        // the attendee row 王五（观众）.
        ConfMgr.getInstance().getQAComponent().buddies.add(new ZoomQABuddy(9, "jid9", "王五"));
        ConfMgr.getInstance().getConfContext().webinar = true;
        click(screen.findViewById(R.id.btnParticipants));
        // The participant list is found as the latest dialog, not through a fragment tag.
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "王五（观众）");
        tapRow(dialog(screen, AttendeeActionDialogFragment.class), "移出会议");
        AlertDialog2 confirm = (AlertDialog2) dialog(screen, ExpelAttendeeDialog.class);
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("expelAttendee:9", lastCall());
        // Confirming the expel also removes the buddy from the QA component.
        assertTrue(ConfMgr.getInstance().getQAComponent().buddies.isEmpty());
    }

    @Test
    public void hostKeyNeedsSixToTenDigitsThenIsVerified() {
        ConfMgr.getInstance().getMyself().host = false;
        screen.showClaimHostDialog();
        HostKeyDialogFragment keyDialog = fragment(screen, HostKeyDialogFragment.class);
        EditText key = keyDialog.hostKeyInput;
        // Five digits, or six characters that include a letter, keep confirm disabled. Six digits
        // enable it.
        key.setText("12345");
        assertFalse(keyDialog.confirmButton.isEnabled());
        key.setText("12345a");
        assertFalse(keyDialog.confirmButton.isEnabled());
        key.setText("123456");
        assertTrue(keyDialog.confirmButton.isEnabled());
        click(keyDialog.confirmButton);
        assertEquals("verifyHostKey:123456", lastCall());
        assertTrue(screen.verifyingDialog.isShowing());

        // Firing the host-key result event with 1 must dismiss and clear the verifying dialog and
        // make myself host.
        com.belrozo.videobox.confapp.ConfUI.getInstance().fireConfStatusChanged2(ConfActivityNormal.EVENT_HOST_KEY_RESULT, 1);
        ConfHost.idle();
        assertEquals(null, screen.verifyingDialog);
        assertTrue(ConfMgr.getInstance().getMyself().isHost());
    }

    @Test
    public void typedHostKeyOutlivesARotation() {
        ConfMgr.getInstance().getMyself().host = false;
        ActivityController<ConfActivityNormal> rotated = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        rotated.get().showClaimHostDialog();
        fragment(rotated.get(), HostKeyDialogFragment.class).hostKeyInput.setText("123456");
        // recreate destroys and rebuilds the activity. The restored dialog fragment must still
        // hold the typed key and keep confirm enabled.
        rotated.recreate();
        HostKeyDialogFragment keyDialog = fragment(rotated.get(), HostKeyDialogFragment.class);
        assertEquals("123456", keyDialog.hostKeyInput.getText().toString());
        assertTrue(keyDialog.confirmButton.isEnabled());
    }
}
