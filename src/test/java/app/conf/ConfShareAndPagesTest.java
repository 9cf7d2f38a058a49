/*
 * Drives the meeting screen through Robolectric. Each test opens the screen fresh with a meeting
 * set up, taps through a toolbar, a dialog or a page it starts, and checks views, result intents
 * and the engine calls recorded by ConfMgr. Pages opened from the screen are rebuilt with page()
 * from the intent the screen started, because Robolectric records activity starts without
 * launching them. Each lastCall() check comes right after the tap that should have made that call.
 */
package app.conf;

import static app.conf.ConfHost.click;
import static app.conf.ConfHost.fragment;
import static app.conf.ConfHost.idle;
import static app.conf.ConfHost.lastCall;
import static app.conf.ConfHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.util.UpgradeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.ui.ChatNavigator;
import app.chat.ui.MeetingEditFragment;
import app.chat.ui.UpgradeDialogFragment;
import app.chat.ui.WebViewFragment;
import app.chat.upgrade.UpgradeManager;
import app.conf.dialog.RealNameAuthDialog;
import app.conf.events.screen.ShareSessionManager;
import app.conf.model.AttendeeItem;
import app.conf.model.ShareAnnotationController;
import app.dialog.AlertDialog2;

/** Share toolbar, the meetings menu's pages (my meeting, update, web page) and the pickers. */
@RunWith(RobolectricTestRunner.class)
public class ConfShareAndPagesTest {

    private ConfActivityNormal screen;

    @Before
    public void setUp() {
        // The meeting state has to exist before open(), which builds the screen on it.
        ConfHost.meeting(true);
        screen = ConfHost.open();
    }

    /**
     * Opens the meetings menu dialog and taps the row whose label is item.
     */
    private void meetingsMenu(String item) {
        click(screen.findViewById(R.id.btnMeetings));
        tapRow(ShadowDialog.getLatestDialog(), item);
    }

    private SimpleActivity page(Intent intent) {
        // setup() runs create, start and resume, and idle() then finishes the work those steps
        // posted, so the content fragment and its views exist.
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        idle();
        return page;
    }

    @Test
    public void shareToolbarAnnotatesAndStops() {
        // Starting a share is what creates the annotation controller read on the next line.
        click(screen.findViewById(R.id.btnShare));
        ShareAnnotationController toolbar = ShareSessionManager.getInstance().annotationController;
        assertEquals(View.VISIBLE, toolbar.toolbarView.getVisibility());
        click(toolbar.annotateButton);
        assertTrue(toolbar.isAnnotating());
        assertTrue(ShareSessionManager.getInstance().isAnnotating);
        click(toolbar.penButton);
        assertTrue(toolbar.penButton.isSelected());
        // Stopping has to switch attendee annotation back on, drop the controller and leave the
        // share status at 0.
        click(toolbar.stopShareButton);
        assertEquals("DisableAttendeeAnnotationForMySharedContent:false", lastCall());
        assertNull(ShareSessionManager.getInstance().annotationController);
        assertEquals(0, ConfMgr.getInstance().getShareObj().getShareStatus());
    }

    @Test
    public void myMeetingEditOpensJoinTypeAndTimeZonePickers() {
        // The topic is set before the menu opens so the list row, the invitation text and the
        // editor all read it.
        ConfMgr.getInstance().getConfContext().meetingItem.topic = "张三的会议";
        meetingsMenu("我的会议");
        ListView list = ConfHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("123-456-789", ((TextView) row.findViewById(R.id.txtMeetingNo)).getText().toString());
        click(row.findViewById(R.id.btnInvite));
        // The invite button starts a chooser, so the invitation itself is the chooser's
        // EXTRA_INTENT.
        Intent invitation = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = invitation.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("会议主题：张三的会议\n") && text.contains("会议号：123-456-789\n"));
        click(row.findViewById(R.id.btnEdit));

        // Each getNextStartedActivity call takes the oldest start not yet read. The invitation's
        // start was taken above, so this one is the edit page's intent.
        SimpleActivity edit = page(shadowOf(screen).getNextStartedActivity());
        MeetingEditFragment editor = (MeetingEditFragment) edit.getContentFragment();
        // Child 0 of the editor is the topic row.
        assertEquals("张三的会议", ((TextView) ((ViewGroup) editor.getView()).getChildAt(0)).getText().toString());
        click(editor.joinTypeRow);
        // The edit page starts the picker, so its intent is read from that activity, not from the
        // screen.
        SimpleActivity joinType = page(shadowOf(edit).getNextStartedActivity());
        View picker = joinType.getContentFragment().getView();
        click(picker.findViewById(R.id.optSpecifiedDomains));
        click(picker.findViewById(R.id.btnAddNewDomain));
        AlertDialog2 input = (AlertDialog2) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edtDomainName)).setText("example.com");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        click(picker.findViewById(R.id.btnSave));
        Intent result = shadowOf(joinType).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(joinType).getResultCode());
        // Choosing specified domains and saving gives join type 3 and the domain typed into the
        // dialog.
        assertEquals(3, result.getIntExtra("EXTRA_JOIN_USER_TYPE", 0));
        assertEquals("example.com", result.getStringExtra("EXTRA_SPECIFIED_DOMAINS"));

        click(editor.timeZoneRow);
        SimpleActivity timeZone = page(shadowOf(edit).getNextStartedActivity());
        ListView zones = timeZone.findViewById(R.id.timeZoneListView);
        assertTrue(zones.getAdapter().getCount() > 0);
        // The time zone picker only has to list zones and close from its back button.
        click(timeZone.findViewById(R.id.btnBack));
        assertTrue(timeZone.isFinishing());
    }

    @Test
    public void upgradeDialogStartsTheDownload() {
        meetingsMenu("检查更新");
        UpgradeDialogFragment upgrade = fragment(screen, UpgradeDialogFragment.class);
        AlertDialog2 dialog = (AlertDialog2) upgrade.getDialog();
        assertEquals("新版本修复了若干问题。", ((TextView) dialog.findViewById(R.id.txtNote)).getText().toString());
        int before = UpgradeUtil.upgradeCalls;
        // Granted before the positive button is tapped, so the tap runs with storage write
        // permission in place.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Counting from the value read before the tap lets the check hold whatever earlier tests
        // added to the shared counter.
        assertEquals(before + 1, UpgradeUtil.upgradeCalls);
        assertEquals(3, UpgradeManager.getInstance(screen).downloadState);
    }

    @Test
    public void privacyLinkOpensTheWebPage() {
        meetingsMenu("实名认证说明");
        RealNameAuthDialog notice = fragment(screen, RealNameAuthDialog.class);
        TextView text = ConfHost.find(((AlertDialog2) notice.getDialog()).customPanel, TextView.class);
        // The message's first clickable span is then clicked directly, instead of through a touch
        // on the text.
        Spanned message = (Spanned) text.getText();
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(text);

        SimpleActivity page = page(shadowOf(screen).getNextStartedActivity());
        WebViewFragment web = (WebViewFragment) page.getContentFragment();
        assertEquals("隐私政策", web.titleView.getText().toString());
        // The page has to show the policy title and load the policy address.
        assertEquals("http://127.0.0.1/privacy", shadowOf((WebView) web.webView).getLastLoadedUrl());
        click(web.backButton);
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatWithoutTargetOpensNothing() {
        // Counts the engine calls first, because an attendee with user id 0 must show the toast
        // and add no call.
        int calls = ConfMgr.getInstance().calls.size();
        ChatNavigator.startChat(screen, 0, new AttendeeItem(new ZoomQABuddy(0, "", "无名")));
        assertEquals("找不到聊天对象", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, ConfMgr.getInstance().calls.size());
        // With user id 9, the chat opens for that user.
        ChatNavigator.startChat(screen, 0, new AttendeeItem(new ZoomQABuddy(9, "jid9", "王五")));
        assertEquals("showChatUI:9", lastCall());
    }
}
