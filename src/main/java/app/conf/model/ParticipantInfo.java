/*
 * Snapshot of one meeting participant, taken from a CmmUser: screen name, node id, small picture
 * path, unread chat count, attention mode, audio and video state, and raise-hand time. The
 * no-argument constructor keeps only the field defaults: audio type 0, source true, not hidden.
 */
package app.conf.model;

import com.belrozo.videobox.confapp.CmmAudioStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmVideoStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.util.ZMConfUtil;

public class ParticipantInfo {
    public long audioType = 0L;
    public boolean source = true;
    public boolean hidden = false;
    public boolean inAttentionMode = false;
    public ParticipantState queue = new ParticipantState();
    public String screenName;
    public long nodeId;
    public String picPath;
    public int unreadCount;
    public boolean audioEnabled;
    public boolean videoSending;
    public long raiseHandTime;

    public ParticipantInfo() {
    }

    public ParticipantInfo(CmmUser cmmUser) {
        ZoomQABuddy zoomQABuddy;
        // A view-only user who can talk takes the raise-hand time from the Q&A buddy found by node
        // id; if no buddy is found, raiseHandTime stays 0.
        if (cmmUser.isViewOnlyUserCanTalk()) {
            zoomQABuddy = ZMConfUtil.getZoomQABuddyByNodeId(cmmUser.getNodeId());
            if (zoomQABuddy != null) {
                this.raiseHandTime = zoomQABuddy.getRaiseHandTimestamp();
            }
        } else {
            this.raiseHandTime = cmmUser.getRaiseHandTimestamp();
        }

        this.screenName = cmmUser.getScreenName();
        cmmUser.getUserFBID();
        this.nodeId = cmmUser.getNodeId();
        this.picPath = cmmUser.getSmallPicPath();
        // hidden still holds its initial false here, so the unread count for this node id is
        // always fetched from ConfMgr.
        this.unreadCount = !this.hidden ? ConfMgr.getInstance().getUnreadChatMessagesByUser(this.nodeId, false).length : 0;
        this.inAttentionMode = cmmUser.isInAttentionMode();
        CmmAudioStatus cmmAudioStatus = cmmUser.getAudioStatusObj();
        // Without an audio status object, audioEnabled stays false and audioType 0; likewise,
        // without a video status object, videoSending stays false and source stays true.
        if (cmmAudioStatus != null) {
            this.audioEnabled = !cmmAudioStatus.getIsMuted();
            this.audioType = cmmAudioStatus.getAudiotype();
        }

        CmmVideoStatus cmmVideoStatus = cmmUser.getVideoStatusObj();
        if (cmmVideoStatus != null) {
            this.videoSending = cmmVideoStatus.getIsSending();
            this.source = cmmVideoStatus.getIsSource();
        }

    }
}
