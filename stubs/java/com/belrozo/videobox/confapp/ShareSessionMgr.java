// Stand-in for the conference SDK host (not rebuilt): the engine's screen share session.
package com.belrozo.videobox.confapp;

/** shareStatus: 0 none, 1 or 2 I share, 3 someone else shares. */
public class ShareSessionMgr {
    private final ConfMgr mgr;
    public int shareStatus;
    public boolean attendeeAnnotationDisabled;
    public boolean showAnnotatorName;
    public long pureComputerAudioSharingUserID;

    ShareSessionMgr(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public int getShareStatus() { return shareStatus; }
    public boolean senderSupportAnnotation(long senderId) { return true; }
    public boolean isAttendeeAnnotationDisabledForMySharedContent() { return attendeeAnnotationDisabled; }
    public boolean isShowAnnotatorName() { return showAnnotatorName; }
    public boolean isViewingPureComputerAudio() { return pureComputerAudioSharingUserID != 0; }
    public long getPureComputerAudioSharingUserID() { return pureComputerAudioSharingUserID; }

    public void DisableAttendeeAnnotationForMySharedContent(boolean disable) {
        mgr.record("DisableAttendeeAnnotationForMySharedContent", disable);
        attendeeAnnotationDisabled = disable;
    }

    public void EnableShowAnnotatorName(boolean show) {
        mgr.record("EnableShowAnnotatorName", show);
        showAnnotatorName = show;
    }

    public void requestToStopPureComputerAudioShare(long userId) {
        mgr.record("requestToStopPureComputerAudioShare", userId);
        pureComputerAudioSharingUserID = 0;
    }
}
