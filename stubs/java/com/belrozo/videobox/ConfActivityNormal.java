// Stand-in for the conference SDK host (not rebuilt): the SDK's in-meeting screen.
package com.belrozo.videobox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.ptapp.MeetingInfo;
import com.belrozo.videobox.ptapp.PTUI;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.AttendeeActionDialogFragment;
import app.chat.ui.ChatNavigator;
import app.chat.ui.FeedbackIndicatorTip;
import app.chat.ui.NonVerbalFeedbackFragment;
import app.chat.ui.UpgradeDialogFragment;
import app.chat.upgrade.UpgradeManager;
import app.conf.dialog.RealNameAuthDialog;
import app.chat.ui.UserOptionsDialog;
import app.conf.events.AppContextProvider;
import app.conf.events.ConfAccessibilityActivity;
import app.conf.events.ConfCallFailureDialogAction;
import app.conf.events.ConfFragmentShowAction;
import app.conf.events.ConfJoinAudioRunnable;
import app.conf.events.ConfLayoutChangeListener;
import app.conf.events.ConfNormalUserAction;
import app.conf.events.ConfPTUIListener;
import app.conf.events.ConfPeriodicRefreshTask;
import app.conf.events.ConfToolbarHideRunnable;
import app.conf.events.ConfTouchListener;
import app.conf.events.ConfWaitingRoomDialogAction;
import app.conf.events.DismissProgressAction;
import app.conf.events.RecordingReminderAction;
import app.conf.events.model.session.ConfSessionController;
import app.conf.events.model.session.ConfSessionPanelController;
import app.conf.events.screen.ShareSessionManager;
import app.conf.model.AttendeeItem;
import app.conf.model.MeetingMoreTip;
import app.conf.model.RaiseHandTip;
import app.conf.model.ScheduledMeeting;
import app.conf.model.ScheduledMeetingAdapter;
import app.conf.model.WaitingListItem;

/**
 * The meeting screen: a top bar with the meeting number and the call tip, the participants' video
 * tiles, the waiting room rows (for the host) and a toolbar (audio, participants, share, chat,
 * more). It opens the meeting of its join URI (confno, uname) unless the engine has one already,
 * and turns the engine's events into the EventActions the SDK screens run:
 * <ul>
 * <li>conf status 79 recording state, {@link #EVENT_RECORDING_REMINDER} the recording consent,
 * {@link #EVENT_WAITING_ROOM} the waiting room (data 1: I wait there), {@link #EVENT_HOST_KEY_RESULT}
 * the host key's check (data 1: right), {@link #EVENT_CALL_FAILED} a failed call-out,
 * {@link #EVENT_PROGRESS} the wait dialog (data 0 closes it), 140 the meeting's settings;</li>
 * <li>user status 35 a raised hand, 39 a changed feedback; every user event refreshes the user.</li>
 * </ul>
 */
public class ConfActivityNormal extends ConfAccessibilityActivity {

    public static final int EVENT_RECORDING_REMINDER = 150;
    public static final int EVENT_WAITING_ROOM = 151;
    public static final int EVENT_HOST_KEY_RESULT = 152;
    public static final int EVENT_CALL_FAILED = 153;
    public static final int EVENT_PROGRESS = 154;

    /** The remote camera control of the shared video. */
    public class FeccComponent {
        public int refreshCount;

        public void refreshFeccUI() {
            refreshCount++;
        }
    }

    /** The waiting room rows the host admits or removes participants from. */
    public class WaitingRoomTip {
        public final LinearLayout panel;

        WaitingRoomTip(LinearLayout panel) {
            this.panel = panel;
        }

        public void refresh() {
            panel.removeAllViews();
            CmmUser me = ConfMgr.getInstance().getMyself();
            if (me == null || !(me.isHost() || me.isCoHost())) {
                panel.setVisibility(View.GONE);
                return;
            }
            for (CmmUser user : new ArrayList<>(ConfMgr.getInstance().users.values())) {
                if (user.inSilentMode()) {
                    panel.addView(new WaitingListItem(user).bindView(ConfActivityNormal.this, null));
                }
            }
            panel.setVisibility(panel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public View anchorView;
    public View dependentView;
    public View overlayView;
    public View topToolbar;
    public View bottomToolbar;
    public TextView callTipView;
    public TextView titleView;
    public ConfSessionController sessionController;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler videoHandler = new Handler(Looper.getMainLooper());
    public final Handler shareHandler = new Handler(Looper.getMainLooper());
    public final FeccComponent feccComponent = new FeccComponent();
    public WaitingRoomTip waitingRoomTip;
    public Dialog loginReminderDialog;
    public Dialog waitingAlertDialog;
    public Dialog recordingDialog;
    public Dialog progressDialog;
    public ProgressDialog verifyingDialog;
    public boolean toolbarAutoHide = true;
    private ConfUI.IConfUIListener confListener;
    private final ConfPeriodicRefreshTask periodicTask = new ConfPeriodicRefreshTask();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The conference part's application object, as its process makes it when joining.
        if (AppContextProvider.getInstance() == null) {
            AppContextProvider.init(this);
            AppContext.initialize(getApplicationContext());
            AppContextProvider.instance = new AppContextProvider(this, AppContextProvider.getConfig(this), null);
        }
        ConfMgr mgr = ConfMgr.getInstance();
        if (!mgr.isConfConnected()) {
            Uri uri = getIntent().getData();
            String number = uri != null && uri.isHierarchical() ? uri.getQueryParameter("confno") : null;
            String name = uri != null && uri.isHierarchical() ? uri.getQueryParameter("uname") : null;
            mgr.startMeeting(number == null ? 0 : Long.parseLong(number), name == null ? "我" : name, true);
        }
        setContentView(buildLayout());
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ConfLayoutChangeListener(this));
        anchorView.setOnTouchListener(new ConfTouchListener(this));
        PTUI.getInstance().addPTUIListener(new ConfPTUIListener(this));
        confListener = new ConfUI.SimpleConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int event, long data) {
                onConfStatus(event, data);
                return true;
            }

            @Override
            public boolean onUserStatusChanged(int status, long userId, int data) {
                onUserStatus(status, userId);
                return true;
            }

            @Override
            public boolean onUserEvent(int event, long userId, int data) {
                getEventTaskManager().push(null, new ConfNormalUserAction(ConfActivityNormal.this, "onUserEvent", userId), false);
                return true;
            }
        };
        ConfUI.getInstance().addListener(confListener);
        refreshConfUI();
        uiHandler.postDelayed(new ConfJoinAudioRunnable(this), 500);
    }

    private View buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        callTipView = new TextView(this);
        callTipView.setVisibility(View.GONE);
        top.addView(titleView);
        top.addView(callTipView);
        topToolbar = top;
        FrameLayout center = new FrameLayout(this);
        LinearLayout tiles = new LinearLayout(this);
        sessionController = new ConfSessionPanelController(tiles);
        confSessionController = sessionController;
        overlayView = new View(this);
        overlayView.setVisibility(View.INVISIBLE);
        center.addView(tiles);
        center.addView(overlayView);
        anchorView = center;
        LinearLayout waiting = new LinearLayout(this);
        waiting.setOrientation(LinearLayout.VERTICAL);
        waitingRoomTip = new WaitingRoomTip(waiting);
        LinearLayout bottom = new LinearLayout(this);
        addButton(bottom, R.id.btnAudio, "音频");
        addButton(bottom, R.id.btnParticipants, "参会者");
        addButton(bottom, R.id.btnShare, "共享");
        addButton(bottom, R.id.btnChat, "聊天");
        addButton(bottom, R.id.btnMore, "更多");
        addButton(bottom, R.id.btnMeetings, "会议");
        bottomToolbar = bottom;
        dependentView = bottom;
        root.addView(top);
        root.addView(center, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(waiting);
        root.addView(bottom);
        return root;
    }

    private void addButton(LinearLayout bar, int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarClick(v.getId());
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void onToolbarClick(int id) {
        FragmentManager fm = getSupportFragmentManager();
        if (id == R.id.btnMore) {
            if (MeetingMoreTip.isMoreOptionsAllowed()) {
                MeetingMoreTip.showMoreTip(fm, R.id.btnMore);
            }
        } else if (id == R.id.btnAudio) {
            app.conf.model.AudioDialogHelper.show(fm, R.id.btnAudio);
        } else if (id == R.id.btnChat) {
            ChatNavigator.openChatActivity(this, 1002, 0);
        } else if (id == R.id.btnShare) {
            ShareSessionManager share = ShareSessionManager.getInstance();
            if (share.annotationController == null) {
                share.startShare();
            } else {
                share.stopShare();
            }
        } else if (id == R.id.btnParticipants) {
            showParticipants();
        } else if (id == R.id.btnMeetings) {
            showMeetingMenu();
        }
    }

    /** My meeting (its start, invite and edit buttons), the app's update, the real-name notice. */
    private void showMeetingMenu() {
        String[] items = {"我的会议", "检查更新", "实名认证说明"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentManager fm = getSupportFragmentManager();
                if (which == 0) {
                    ScheduledMeetingAdapter adapter = new ScheduledMeetingAdapter(ConfActivityNormal.this);
                    MeetingInfo info = ConfMgr.getInstance().getConfContext().getMeetingItem();
                    info.extendMeetingType = 1;
                    adapter.addItemIfAbsent(ScheduledMeeting.fromMeetingInfo(info));
                    ListView list = new ListView(ConfActivityNormal.this);
                    list.setAdapter(adapter);
                    new AlertDialog.Builder(ConfActivityNormal.this).setView(list).show();
                } else if (which == 1) {
                    UpgradeManager.getInstance(ConfActivityNormal.this).downloadState = 1;
                    UpgradeDialogFragment.newInstance("2.0", "新版本修复了若干问题。", null)
                            .show(fm, UpgradeDialogFragment.class.getName());
                } else {
                    new RealNameAuthDialog().show(fm, RealNameAuthDialog.class.getName());
                }
            }
        }).show();
    }

    /** The participants, then the webinar's attendees; a tap opens the person's actions. */
    private void showParticipants() {
        final List<Object> people = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CmmUser user : ConfMgr.getInstance().users.values()) {
            people.add(user);
            names.add(user.getScreenName());
        }
        ZoomQAComponent qa = ConfMgr.getInstance().getQAComponent();
        if (qa != null) {
            for (ZoomQABuddy buddy : qa.buddies) {
                people.add(buddy);
                names.add(buddy.getName() + "（观众）");
            }
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Object person = people.get(which);
                boolean shown = person instanceof CmmUser
                        ? UserOptionsDialog.showForUser(getSupportFragmentManager(), ((CmmUser) person).getNodeId())
                        : AttendeeActionDialogFragment.showAttendeeMenu(getSupportFragmentManager(), new AttendeeItem((ZoomQABuddy) person));
                if (!shown) {
                    Toast.makeText(ConfActivityNormal.this, "没有可用的操作", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    void onConfStatus(int event, long data) {
        FragmentManager fm = getSupportFragmentManager();
        switch (event) {
            case 79:
                announceRecordingState(anchorView, 79);
                MeetingMoreTip.refreshRecordingState(fm, data != 0, false);
                break;
            case 140:
                getEventTaskManager().push("settings", new ConfFragmentShowAction(this, "settings"), true);
                break;
            case EVENT_RECORDING_REMINDER:
                getEventTaskManager().push("recording", new RecordingReminderAction(this, "recording"), true);
                break;
            case EVENT_WAITING_ROOM:
                getEventTaskManager().push("waitingRoom", new ConfWaitingRoomDialogAction(this, "waitingRoom", true, data == 1), true);
                break;
            case EVENT_HOST_KEY_RESULT:
                if (verifyingDialog != null) {
                    verifyingDialog.dismiss();
                    verifyingDialog = null;
                }
                CmmUser me = ConfMgr.getInstance().getMyself();
                if (data == 1 && me != null) {
                    ConfMgr.getInstance().handleUserCmd(30, me.getNodeId());
                }
                break;
            case EVENT_CALL_FAILED:
                getEventTaskManager().push("callFailed", new ConfCallFailureDialogAction(this, "callFailed"), true);
                break;
            case EVENT_PROGRESS:
                getEventTaskManager().push("progress", new DismissProgressAction(this, "progress", data), true);
                break;
            default:
                break;
        }
    }

    void onUserStatus(int status, long userId) {
        FragmentManager fm = getSupportFragmentManager();
        CmmUser me = ConfMgr.getInstance().getMyself();
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        if (me == null || user == null) {
            return;
        }
        announceRaiseHandKey(anchorView, status, userId);
        if (status == 35 && userId != me.getNodeId() && (me.isHost() || me.isCoHost()) && !RaiseHandTip.isShown(fm)) {
            showTip(new RaiseHandTip(), RaiseHandTip.class.getName(), "message", user.getScreenName() + " 举手了");
        } else if (status == 39 && userId == me.getNodeId() && user.getFeedback() != 0
                && FeedbackIndicatorTip.findTip(fm) == null) {
            Bundle args = new Bundle();
            args.putLong("feedbackUserId", userId);
            showTip(new FeedbackIndicatorTip(), FeedbackIndicatorTip.class.getName(), args);
        } else if (status == 39 && userId != me.getNodeId() && (me.isHost() || me.isCoHost())
                && user.getFeedback() != 0 && NonVerbalFeedbackFragment.findFeedbackFragment(fm) == null) {
            showTip(new NonVerbalFeedbackFragment(), NonVerbalFeedbackFragment.class.getName(), new Bundle());
        }
    }

    private void showTip(app.fragment.BaseTipFragment tip, String tag, String key, String message) {
        Bundle args = new Bundle();
        args.putString(key, message);
        showTip(tip, tag, args);
    }

    private void showTip(app.fragment.BaseTipFragment tip, String tag, Bundle args) {
        args.putInt("anchorId", R.id.btnParticipants);
        tip.setArguments(args);
        tip.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void refreshConfUI() {
        ConfMgr mgr = ConfMgr.getInstance();
        if (titleView == null || !mgr.isConfConnected()) {
            return;
        }
        titleView.setText("会议号 " + mgr.getConfContext().meetingNumber);
        ((ConfSessionPanelController) sessionController).refreshLayout();
        waitingRoomTip.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        periodicHandler.postDelayed(periodicTask, 10000L);
    }

    @Override
    protected void onPause() {
        periodicHandler.removeCallbacks(periodicTask);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ConfUI.getInstance().removeListener(confListener);
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isReady() {
        return isActive() && ConfMgr.getInstance().isConfConnected();
    }

    public void refreshLayout() {
        anchorView.requestLayout();
    }

    public void showToolbar(boolean top, boolean bottom) {
        topToolbar.setVisibility(top ? View.VISIBLE : View.GONE);
        bottomToolbar.setVisibility(View.VISIBLE);
        if (toolbarAutoHide) {
            hideToolbarDelayed(5000);
        }
    }

    public void hideToolbarDelayed(long delay) {
        uiHandler.removeCallbacksAndMessages(ConfToolbarHideRunnable.class);
        if (delay == 0) {
            topToolbar.setVisibility(View.GONE);
            return;
        }
        uiHandler.postAtTime(new ConfToolbarHideRunnable(this), ConfToolbarHideRunnable.class,
                android.os.SystemClock.uptimeMillis() + delay);
    }

    public void disableToolbarAutoHide() {
        toolbarAutoHide = false;
        uiHandler.removeCallbacksAndMessages(ConfToolbarHideRunnable.class);
    }

    public boolean shouldSkipToolbar() {
        return false;
    }

    public boolean isAudioButtonVisible() {
        return bottomToolbar.findViewById(R.id.btnAudio).isShown();
    }

    /** A tap on the video shows the toolbars, or hides the top one when it is showing. */
    public boolean handleTouch() {
        if (topToolbar.getVisibility() == View.VISIBLE) {
            hideToolbarDelayed(0);
        } else {
            showToolbar(true, true);
        }
        return false;
    }

    public static boolean hitTest(ConfActivityNormal a, float x, float y) {
        Rect rect = new Rect();
        return a.bottomToolbar.getGlobalVisibleRect(rect) && rect.contains((int) x, (int) y);
    }

    public static void showTelephonyInfo(ConfActivityNormal a, String info) {
        a.callTipView.setText(info);
        a.callTipView.setVisibility(View.VISIBLE);
    }

    private static void userEvent(ConfActivityNormal a, String name, long userId) {
        a.sessionController.refreshUser(userId);
        UserOptionsDialog.refreshIfSameUser(a.getSupportFragmentManager(), userId);
        a.onConfEvent(name + ":" + userId);
    }

    public static void handleFlagEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleFlagEvent:" + value); }
    public static void handleIdEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleIdEvent:" + value); }
    public static void handleLongEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleLongEvent:" + value); }
    public static void handleModeEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleModeEvent:" + value); }
    public static void handleSizeEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleSizeEvent:" + value); }
    public static void handleStateEvent(ConfActivityNormal a, long value) { a.onConfEvent("handleStateEvent:" + value); }
    public static void handlePTAppEvent(ConfActivityNormal a, long value) { a.onConfEvent("handlePTAppEvent:" + value); }
    public static void onLongAction(ConfActivityNormal a, long value) { a.onConfEvent("onLongAction:" + value); }
    public static void onNormalUserEvent(ConfActivityNormal a, long userId) { userEvent(a, "onNormalUserEvent", userId); }
    public static void onSessionUserEvent(ConfActivityNormal a, long userId) { userEvent(a, "onSessionUserEvent", userId); }
    public static void onIndexedUserEvent(ConfActivityNormal a, int index, long userId) { userEvent(a, "onIndexedUserEvent" + index, userId); }
    public static void handleNoArgEvent(ConfActivityNormal a) { a.onConfEvent("handleNoArgEvent"); }
    public static void handleUpdateEvent(ConfActivityNormal a) { a.onConfEvent("handleUpdateEvent"); }
    public static void handlePTAppStateChanged(ConfActivityNormal a) { a.onConfEvent("handlePTAppStateChanged"); }
    public static void onNormalActionA(ConfActivityNormal a) { a.onConfEvent("onNormalActionA"); }
    public static void onNormalActionB(ConfActivityNormal a) { a.onConfEvent("onNormalActionB"); }
    public static void onNormalActionC(ConfActivityNormal a) { a.onConfEvent("onNormalActionC"); }
    public static void onNormalActionD(ConfActivityNormal a) { a.onConfEvent("onNormalActionD"); }
    public static void onNormalActionE(ConfActivityNormal a) { a.onConfEvent("onNormalActionE"); }
    public static void onNormalActionF(ConfActivityNormal a) { a.onConfEvent("onNormalActionF"); }
}
