// Stand-in for the conference SDK host (not rebuilt): one participant of the meeting.
package com.belrozo.videobox.confapp;

/** A participant as the engine keeps it; the host sets the fields, the UI reads them. */
public class CmmUser {
    public long nodeId;
    public String screenName;
    public String smallPicPath;
    public String userZoomID;
    public boolean host;
    public boolean coHost;
    public boolean boModerator;
    public boolean h323User;
    public boolean pureCallInUser;
    public boolean noHostUser;
    public boolean inAttentionMode;
    public boolean viewOnlyUserCanTalk;
    public boolean silentMode;
    public boolean canRecord;
    public boolean canActAsCCEditor;
    public boolean canEditCC;
    public boolean supportSwitchCam;
    public int feedback;
    public boolean raiseHand;
    public long raiseHandTimestamp;
    /** Bit 8: the client supports silent mode (waiting room). */
    public long clientCapability = 8;
    public CmmAudioStatus audioStatus = new CmmAudioStatus(0, 0, false, false);
    public final CmmVideoStatus videoStatus = new CmmVideoStatus();

    public CmmUser(long nodeId, String screenName) {
        this.nodeId = nodeId;
        this.screenName = screenName;
        this.userZoomID = "user" + nodeId;
    }

    public long getNodeId() { return nodeId; }
    public String getScreenName() { return screenName; }
    public String getSmallPicPath() { return smallPicPath; }
    public String getUserFBID() { return null; }
    public String getUserZoomID() { return userZoomID; }
    public CmmAudioStatus getAudioStatusObj() { return audioStatus; }
    public CmmVideoStatus getVideoStatusObj() { return videoStatus; }
    public int getFeedback() { return feedback; }
    public boolean getRaiseHandState() { return raiseHand; }
    public long getRaiseHandTimestamp() { return raiseHandTimestamp; }
    public long getClientCapability() { return clientCapability; }
    public boolean isHost() { return host; }
    public boolean isCoHost() { return coHost; }
    public boolean isBOModerator() { return boModerator; }
    public boolean isH323User() { return h323User; }
    public boolean isPureCallInUser() { return pureCallInUser; }
    public boolean isNoHostUser() { return noHostUser; }
    public boolean isInAttentionMode() { return inAttentionMode; }
    public boolean isViewOnlyUserCanTalk() { return viewOnlyUserCanTalk; }
    public boolean inSilentMode() { return silentMode; }
    public boolean canRecord() { return canRecord; }
    public boolean clientOSSupportRecord() { return true; }
    public boolean canActAsCoHost() { return !pureCallInUser && !h323User; }
    public boolean canActAsCCEditor() { return canActAsCCEditor; }
    public boolean canEditCC() { return canEditCC; }
    public boolean supportSwitchCam() { return supportSwitchCam; }
    public boolean videoCanMuteByHost() { return true; }
    public boolean videoCanUnmuteByHost() { return true; }
}
