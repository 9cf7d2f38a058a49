// Stand-in for the conference SDK host (not rebuilt): the engine's conference context.
package com.belrozo.videobox.confapp;

public class CmmConfContext {

    public boolean inSilentMode() {
        return false;
    }

    // The meeting's settings, as the host opened it.
    public long meetingNumber;
    public boolean webinar;
    public boolean chatOff;
    public boolean privateChatOff;
    public boolean feedbackEnable = true;
    public boolean supportSilentMode = true;
    public boolean supportWaitingListUponEntry = true;
    public boolean screenShareDisabled;
    public boolean recordDisabled;
    public boolean localRecordDisabled;
    public boolean autoCMRForbidManualStop;
    public boolean allowParticipantRenameEnabled = true;
    public boolean allowParticipantRename = true;
    public boolean messageAndFeedbackNotifyEnabled = true;
    public boolean needRemindLogin;
    public boolean orginalHost;
    public String realNameAuthPrivacyURL = "http://127.0.0.1/privacy";
    public final com.belrozo.videobox.ptapp.MeetingInfo meetingItem = new com.belrozo.videobox.ptapp.MeetingInfo();

    public boolean isWebinar() { return webinar; }
    public boolean isChatOff() { return chatOff; }
    public boolean isPrivateChatOFF() { return privateChatOff; }
    public boolean isFeedbackEnable() { return feedbackEnable; }
    public boolean isMeetingSupportSilentMode() { return supportSilentMode; }
    public boolean supportPutUserinWaitingListUponEntryFeature() { return supportWaitingListUponEntry; }
    public boolean isAnnoationOff() { return false; }
    public boolean isScreenShareDisabled() { return screenShareDisabled; }
    public boolean isRecordDisabled() { return recordDisabled; }
    public boolean isLocalRecordDisabled() { return localRecordDisabled; }
    public boolean isAutoCMRForbidManualStop() { return autoCMRForbidManualStop; }
    public boolean isAllowParticipantRenameEnabled() { return allowParticipantRenameEnabled; }
    public boolean isMessageAndFeedbackNotifyEnabled() { return messageAndFeedbackNotifyEnabled; }
    public boolean isMMRSupportViewOnlyClient() { return webinar; }
    public boolean isMeetingSupportCameraControl() { return false; }
    public boolean canActAsCCEditor() { return false; }
    public boolean getOrginalHost() { return orginalHost; }
    public boolean needRemindLoginWhenInWaitingRoom() { return needRemindLogin; }
    public String getRealNameAuthPrivacyURL() { return realNameAuthPrivacyURL; }

    public com.belrozo.videobox.ptapp.MeetingInfo getMeetingItem() {
        meetingItem.meetingNumber = meetingNumber;
        return meetingItem;
    }
}
