// Stand-in for the conference SDK host (not rebuilt): one in-meeting chat message.
package com.belrozo.videobox.confapp;

/** msgType: 0 to everyone, 1 to all panelists, 2 to one person with the panelists copied, 3 private. */
public class ConfChatMessage {
    public String id;
    public long senderId;
    public String senderName;
    public long receiverId;
    public String receiverName;
    public int msgType;
    public String content;
    public boolean read;

    public ConfChatMessage(String id, long senderId, String senderName, long receiverId, String receiverName, int msgType, String content) {
        this.id = id;
        this.senderId = senderId;
        this.senderName = senderName;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.msgType = msgType;
        this.content = content;
    }

    public String getSenderDisplayName() { return senderName; }
    public String getReceiverDisplayName() { return receiverName; }
    public long getReceiverID() { return receiverId; }
    public int getMsgType() { return msgType; }
}
