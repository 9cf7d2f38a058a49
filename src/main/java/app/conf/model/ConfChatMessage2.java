package app.conf.model;

/**
 * An in-meeting chat message as it is read aloud: who sent it, to whom (messageType 0 everyone,
 * 1 all panelists, 2 one person with the panelists copied) and what it says.
 */
public class ConfChatMessage2 {
    public String senderName;
    public String receiverName;
    public long receiverId;
    /**
     * Only 0, 1 and 2 are described. The receiver fields name the one person for type 2.
     */
    public int messageType;
    public String content;
}
