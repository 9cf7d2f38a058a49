package app.conf.model;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import java.io.Serializable;

/**
 * A webinar attendee as the attendee menus see it: userId is the attendee's node id, nodeId the
 * jid the raise-hand calls use. talkState 1 means the attendee may talk now.
 */
public class AttendeeItem implements Serializable {
    public String name;
    public long userId;
    public String nodeId;
    /**
     * The constructor never changes this, so every built item reads true.
     */
    public boolean viewOnlyClient = true;
    public boolean canTalk;
    public int talkState;
    public boolean audioOn;

    public AttendeeItem(ZoomQABuddy buddy) {
        name = buddy.getName();
        userId = buddy.getNodeID();
        nodeId = buddy.getJID();
        canTalk = buddy.isAttendeeCanTalk();
        // This mirrors canTalk at construction: 1 if the attendee may talk, else 0. Nothing here
        // updates it later.
        talkState = canTalk ? 1 : 0;
        audioOn = buddy.isAudioOn();
    }
}
