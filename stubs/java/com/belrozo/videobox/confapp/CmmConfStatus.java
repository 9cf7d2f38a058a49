// Stand-in for the conference SDK host (not rebuilt): the engine's meeting status.
package com.belrozo.videobox.confapp;

/** The meeting's switches and who "myself" is; the engine (ConfMgr) changes them on commands. */
public class CmmConfStatus {
    private final ConfMgr mgr;
    public boolean confLocked;
    public boolean startVideoDisabled;
    public boolean allowRaiseHand = true;
    public boolean allowMessageAndFeedbackNotify;
    public boolean cmrInConnecting;
    public boolean verifyingMyGuestRole;
    /** 1 everyone, 2 panelists, 3 host only, 4 no one, 5 host and public. */
    public int attendeeChatPriviledge = 1;

    CmmConfStatus(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public boolean isMyself(long userId) {
        CmmUser me = mgr.getMyself();
        return me != null && me.nodeId == userId;
    }

    public boolean isSameUser(long a, long b) {
        return a == b;
    }

    public boolean isHost() {
        CmmUser me = mgr.getMyself();
        return me != null && me.host;
    }

    public boolean isBOModerator() {
        CmmUser me = mgr.getMyself();
        return me != null && me.boModerator;
    }

    public boolean hasHostinMeeting() {
        for (CmmUser u : mgr.users.values()) {
            if (u.host) {
                return true;
            }
        }
        return false;
    }

    public boolean isConfLocked() { return confLocked; }
    public boolean isStartVideoDisabled() { return startVideoDisabled; }
    public boolean isAllowRaiseHand() { return allowRaiseHand; }
    public boolean isAllowMessageAndFeedbackNotify() { return allowMessageAndFeedbackNotify; }
    public boolean isCMRInConnecting() { return cmrInConnecting; }
    public boolean isVerifyingMyGuestRole() { return verifyingMyGuestRole; }
    public int getAttendeeChatPriviledge() { return attendeeChatPriviledge; }

    public void changeAttendeeChatPriviledge(int priviledge) {
        mgr.record("changeAttendeeChatPriviledge", priviledge);
        attendeeChatPriviledge = priviledge;
    }
}
