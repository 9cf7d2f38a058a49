// Stand-in for the conference SDK host (not rebuilt): one webinar attendee.
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {
    public final long nodeId;
    public final String jid;
    public String name;
    public long raiseHandTimestamp;
    public boolean canTalk;
    public boolean audioOn;

    public ZoomQABuddy(long nodeId, String jid, String name) {
        this.nodeId = nodeId;
        this.jid = jid;
        this.name = name;
    }

    public long getNodeID() { return nodeId; }
    public String getJID() { return jid; }
    public String getName() { return name; }
    public long getRaiseHandTimestamp() { return raiseHandTimestamp; }
    public boolean isAttendeeCanTalk() { return canTalk; }
    public boolean isAudioOn() { return audioOn; }
    /** Attendees here may be allowed to talk for a while. */
    public boolean isAttendeeSupportTemporarilyFeature() { return true; }
}
