// Stand-in for the conference SDK host (not rebuilt): the engine's conference manager; with no meeting there is no Q&A or context.
package com.belrozo.videobox.confapp;

import com.belrozo.annotate.ZoomAnnotate;
import com.belrozo.videobox.confapp.bo.BOMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfMgr {

    private static final ConfMgr INSTANCE = new ConfMgr();

    public static ConfMgr getInstance() {
        return INSTANCE;
    }

    public ZoomQAComponent getQAComponent() {
        return qaComponent;
    }

    public CmmConfContext getConfContext() {
        return confContext;
    }

    public boolean isAllowAttendeeViewAllQuestion() {
        return false;
    }

    public boolean isAllowAttendeeUpvoteQuestion() {
        return false;
    }

    public boolean isAllowAttendeeAnswerQuestion() {
        return false;
    }

    // The meeting the host runs: nothing until startMeeting, and each command the UI sends is
    // recorded in calls ("name:arg,arg") before it changes the state.

    public final Map<Long, CmmUser> users = new LinkedHashMap<>();
    public final List<String> calls = new ArrayList<>();
    public final List<ConfChatMessage> chatMessages = new ArrayList<>();
    private ZoomQAComponent qaComponent;
    private CmmConfContext confContext;
    private CmmConfStatus confStatus;
    private RecordMgr recordMgr;
    private AudioSessionMgr audioObj;
    private ShareSessionMgr shareObj;
    private VideoSessionMgr videoObj;
    private CmmFeedbackMgr feedbackMgr;
    private BOMgr boMgr;
    private ZoomRaiseHandInWebinar raiseHandAPI;
    private CmmAttentionTrackMgr attentionTrackAPI;
    private ConfDataHelper confDataHelper;
    private long myselfId;
    public boolean shareLocked;
    public boolean playChimeOn;
    public boolean putOnHoldOnEntry;
    public boolean allowAttendeeChat = true;
    public boolean viewOnlyMeeting;

    /** Opens a meeting with myself (node 1, the host when asHost) as its first participant. */
    public CmmUser startMeeting(long meetingNumber, String myName, boolean asHost) {
        users.clear();
        calls.clear();
        chatMessages.clear();
        qaComponent = new ZoomQAComponent();
        confContext = new CmmConfContext();
        confContext.meetingNumber = meetingNumber;
        confStatus = new CmmConfStatus(this);
        recordMgr = new RecordMgr(this);
        audioObj = new AudioSessionMgr(this);
        shareObj = new ShareSessionMgr(this);
        videoObj = new VideoSessionMgr(this);
        feedbackMgr = new CmmFeedbackMgr(this);
        boMgr = new BOMgr();
        raiseHandAPI = new ZoomRaiseHandInWebinar(this);
        attentionTrackAPI = new CmmAttentionTrackMgr();
        confDataHelper = new ConfDataHelper();
        myselfId = 1;
        CmmUser me = addUser(myName);
        me.host = asHost;
        return me;
    }

    public CmmUser addUser(String name) {
        CmmUser user = new CmmUser(users.size() + 1, name);
        users.put(user.nodeId, user);
        return user;
    }

    /** Ends the meeting: every getter gives null again. */
    public void leaveConference() {
        record("leaveConference");
        users.clear();
        qaComponent = null;
        confContext = null;
        confStatus = null;
    }

    public void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        if (args.length > 0) {
            sb.append(':');
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? "" : ",").append(args[i]);
            }
        }
        calls.add(sb.toString());
    }

    public boolean isConfConnected() { return confContext != null; }
    public CmmConfStatus getConfStatusObj() { return confStatus; }
    public CmmUser getMyself() { return users.get(myselfId); }
    public CmmUser getUserById(long userId) { return users.get(userId); }
    public RecordMgr getRecordMgr() { return confContext == null ? null : recordMgr; }
    public AudioSessionMgr getAudioObj() { return confContext == null ? null : audioObj; }
    public ShareSessionMgr getShareObj() { return confContext == null ? null : shareObj; }
    public VideoSessionMgr getVideoObj() { return confContext == null ? null : videoObj; }
    public CmmFeedbackMgr getFeedbackMgr() { return confContext == null ? null : feedbackMgr; }
    public BOMgr getBOMgr() { return confContext == null ? null : boMgr; }
    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() { return confContext == null ? null : raiseHandAPI; }
    public CmmAttentionTrackMgr getAttentionTrackAPI() { return confContext == null ? null : attentionTrackAPI; }
    public ConfDataHelper getConfDataHelper() { return confDataHelper; }
    public ZoomAnnotate getZoomAnnotateMgr() { return null; }
    public boolean isViewOnlyMeeting() { return viewOnlyMeeting; }
    public boolean isAllowAttendeeChat() { return allowAttendeeChat; }
    public boolean isShareLocked() { return shareLocked; }
    public boolean isPlayChimeOn() { return playChimeOn; }
    public boolean isPutOnHoldOnEntryOn() { return putOnHoldOnEntry; }

    public boolean isUserOriginalorAltHost(String zoomId) {
        CmmUser first = users.get(1L);
        return first != null && zoomId != null && zoomId.equals(first.userZoomID);
    }

    /** Participants who are neither on hold (waiting room) nor pure phone callers. */
    public int getClientWithoutOnHoldUserCount(boolean includeMe) {
        int n = 0;
        for (CmmUser u : users.values()) {
            if (!u.silentMode && (includeMe || u.nodeId != myselfId)) {
                n++;
            }
        }
        return n;
    }

    public void setPlayChimeOnOff(boolean on) {
        record("setPlayChimeOnOff", on);
        playChimeOn = on;
    }

    public void setPutOnHoldOnEntry(boolean on) {
        record("setPutOnHoldOnEntry", on);
        putOnHoldOnEntry = on;
    }

    /**
     * Meeting commands: 58/59 lock/unlock the meeting, 82/83 lock/unlock sharing, 91/94 allow or
     * forbid renaming, 92/93 raise-hand chime on/off, 113/114 panelist video on/off, 116/117
     * attendee chat on/off, 128/129 attendees may raise hands or not.
     */
    public boolean handleConfCmd(int cmd) {
        record("handleConfCmd", cmd);
        if (confStatus == null) {
            return false;
        }
        switch (cmd) {
            case 58: case 59: confStatus.confLocked = cmd == 58; break;
            case 82: case 83: shareLocked = cmd == 82; break;
            case 91: case 94: confContext.allowParticipantRename = cmd == 91; break;
            case 92: case 93: confStatus.allowMessageAndFeedbackNotify = cmd == 92; break;
            case 113: case 114: confStatus.startVideoDisabled = cmd == 114; break;
            case 116: case 117: allowAttendeeChat = cmd == 116; break;
            case 128: case 129: confStatus.allowRaiseHand = cmd == 128; break;
            default: break;
        }
        return true;
    }

    /**
     * Commands on one participant: 27/28 allow/forbid talking, 29 remove, 30 make host, 31/32
     * allow/forbid recording, 33/34 assign/withdraw the caption typer, 35/36 raise/lower the hand,
     * 41/42 put in/admit from the waiting room, 43/44 assign/withdraw co-host, 46/47 mute/unmute,
     * 61/62 stop video/ask to start it. The change reaches the listeners as a user event.
     */
    public boolean handleUserCmd(int cmd, long userId) {
        record("handleUserCmd", cmd, userId);
        CmmUser user = users.get(userId);
        if (user == null) {
            ZoomQABuddy buddy = qaComponent == null ? null : qaComponent.getBuddyByNodeID(userId);
            if (buddy != null && (cmd == 27 || cmd == 28)) {
                buddy.canTalk = cmd == 27;
                return true;
            }
            return false;
        }
        switch (cmd) {
            case 29: users.remove(userId); break;
            case 30:
                for (CmmUser u : users.values()) {
                    u.host = false;
                }
                user.host = true;
                user.coHost = false;
                break;
            case 31: case 32: user.canRecord = cmd == 31; break;
            case 33: case 34: user.canEditCC = cmd == 33; break;
            case 35: case 36:
                user.raiseHand = cmd == 35;
                user.raiseHandTimestamp = cmd == 35 ? System.currentTimeMillis() : 0;
                ConfUI.getInstance().fireUserStatusChanged(cmd, userId, 0);
                break;
            case 41: case 42: user.silentMode = cmd == 41; break;
            case 43: case 44: user.coHost = cmd == 43; break;
            case 46: case 47: user.audioStatus.isMuted = cmd == 46; break;
            case 61: user.videoStatus.sending = false; break;
            default: break;
        }
        ConfUI.getInstance().fireUserEvent(cmd, userId, 0);
        return true;
    }

    public void expelAttendee(long userId) {
        record("expelAttendee", userId);
        if (qaComponent != null) {
            qaComponent.buddies.remove(qaComponent.getBuddyByNodeID(userId));
        }
    }

    /** Sends the key for checking; the answer comes later as conf status 85 (1 right, 0 wrong). */
    public boolean verifyHostKey(String hostKey) {
        record("verifyHostKey", hostKey);
        return confContext != null;
    }

    public void loginWhenInWaitingRoom() { record("loginWhenInWaitingRoom"); }
    public void continueJoinAsGuest() { record("continueJoinAsGuest"); }
    public void loginToJoinMeetingForGuest() { record("loginToJoinMeetingForGuest"); }
    public void notifyConfLeaveReason(String reason, boolean end) { record("notifyConfLeaveReason", reason, end); }

    public ConfChatMessage getChatMessageItemByID(String id) {
        for (ConfChatMessage m : chatMessages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public ConfChatMessage[] getUnreadChatMessagesByUser(long userId, boolean markRead) {
        List<ConfChatMessage> out = new ArrayList<>();
        for (ConfChatMessage m : chatMessages) {
            if (m.senderId == userId && !m.read) {
                out.add(m);
                m.read = m.read || markRead;
            }
        }
        return out.toArray(new ConfChatMessage[0]);
    }

    public String lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Override
    public String toString() {
        return Arrays.toString(calls.toArray());
    }

    /** A webinar attendee becomes a panelist (1) or a panelist an attendee (2). */
    public void promotePanelist(com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem item) {
        record("promotePanelist", item.userId, item.action);
        if (item.action == 1 && qaComponent != null) {
            ZoomQABuddy buddy = qaComponent.getBuddyByNodeID(item.userId);
            if (buddy != null) {
                qaComponent.buddies.remove(buddy);
                CmmUser user = new CmmUser(item.userId, item.name);
                users.put(user.nodeId, user);
            }
        } else if (item.action == 2 && users.remove(item.userId) != null && qaComponent != null) {
            qaComponent.buddies.add(new ZoomQABuddy(item.userId, "jid" + item.userId, item.name));
        }
    }

    public void changeUserName(String name, long userId) {
        record("changeUserName", name, userId);
        CmmUser user = users.get(userId);
        if (user != null) {
            user.screenName = name;
        }
    }
}
