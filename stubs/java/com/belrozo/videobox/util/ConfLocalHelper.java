// Stand-in for the conference SDK host (not rebuilt): the in-meeting helpers.
package com.belrozo.videobox.util;

import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import us.zoom.androidlib.app.ZMActivity;

/** Questions about the meeting and the engine calls behind the toolbar; each call is recorded. */
public class ConfLocalHelper {

    private static ConfMgr mgr() {
        return ConfMgr.getInstance();
    }

    private static CmmUser me() {
        return mgr().getMyself();
    }

    public static boolean isWebinar() {
        CmmConfContext context = mgr().getConfContext();
        return context != null && context.isWebinar();
    }

    public static boolean isHost() {
        return me() != null && me().isHost();
    }

    public static boolean isMySelf(long userId) {
        return me() != null && me().getNodeId() == userId;
    }

    public static boolean isInSilentMode() {
        return me() != null && me().inSilentMode();
    }

    public static boolean isGuest(CmmUser user) {
        return false;
    }

    public static boolean isGuest(ZoomQABuddy buddy) {
        return false;
    }

    public static boolean isGuestForMyself() {
        return false;
    }

    public static boolean isViewOnlyButNotSpeakAttendee() {
        return mgr().isViewOnlyMeeting();
    }

    public static boolean isNeedShowAttendeeActionList() {
        return isWebinar();
    }

    public static boolean isAllowParticipantRename() {
        CmmConfContext context = mgr().getConfContext();
        return context != null && context.allowParticipantRename;
    }

    public static boolean isHaisedHand(String jid) {
        ZoomRaiseHandInWebinar api = mgr().getRaiseHandAPIObj();
        return api != null && api.isRaisedHand(jid);
    }

    /** 0 portrait, 1 landscape, 2 reverse portrait, 3 reverse landscape; -1 for an unknown angle. */
    public static int getOrientation(int angle) {
        if (angle < 0) {
            return -1;
        }
        int a = angle % 360;
        if (a <= 45 || a > 315) {
            return 0;
        }
        if (a <= 135) {
            return 3;
        }
        return a <= 225 ? 2 : 1;
    }

    /** Not handled here: the caller raises the hand itself. */
    public static boolean handleMySelfRaisHandAction(ZMActivity activity, TextView view) {
        return false;
    }

    public static void showChatUI(ZMActivity activity, long userId) {
        mgr().record("showChatUI", userId);
    }

    public static void startCMR() {
        mgr().record("startCMR");
        RecordMgr recordMgr = mgr().getRecordMgr();
        if (recordMgr != null) {
            recordMgr.recording = true;
            recordMgr.paused = false;
            ConfUI.getInstance().fireConfStatusChanged2(79, 1);
        }
    }

    public static boolean pauseRecord() {
        mgr().record("pauseRecord");
        RecordMgr recordMgr = mgr().getRecordMgr();
        if (recordMgr == null || !recordMgr.recording) {
            return false;
        }
        recordMgr.paused = true;
        return true;
    }

    public static boolean resumeRecord() {
        mgr().record("resumeRecord");
        RecordMgr recordMgr = mgr().getRecordMgr();
        if (recordMgr == null || !recordMgr.recording) {
            return false;
        }
        recordMgr.paused = false;
        return true;
    }

    public static void disconnectAudio() {
        mgr().record("disconnectAudio");
        if (me() != null) {
            me().audioStatus.audiotype = 2;
        }
    }

    public static void leaveCall(ConfActivity activity) {
        mgr().leaveConference();
        activity.finish();
    }

    public static void endCall(ConfActivityNormal activity) {
        mgr().leaveConference();
        activity.finish();
    }

    /** A failed phone call-out: the call tip says so. */
    public static void handleCallError(ConfActivityNormal activity, long error) {
        mgr().record("handleCallError", error);
        activity.callTipView.setVisibility(android.view.View.GONE);
    }

    public static void stopRecord() {
        mgr().record("stopRecord");
        RecordMgr recordMgr = mgr().getRecordMgr();
        if (recordMgr != null) {
            recordMgr.recording = false;
            recordMgr.paused = false;
            ConfUI.getInstance().fireConfStatusChanged2(79, 0);
        }
    }

    /** Invites a chat group to the meeting. */
    public static void inviteToConference(String groupId, long time) {
        mgr().record("inviteToConference", groupId, time);
    }
}
