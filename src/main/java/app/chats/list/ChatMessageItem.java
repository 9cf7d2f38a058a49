package app.chats.list;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.view.IMAddrBookItem;

/**
 * One message of a chat list, as the message rows show it.
 */
public class ChatMessageItem {

    public String sessionId;
    public String messageGuid;
    /** Sent from this device; isMine also covers the user's other devices. */
    public boolean isOwnMessage;
    /**
     * Can be true while isOwnMessage is false, for a message sent from another of the user's
     * devices.
     */
    public boolean isMine;
    public String screenName;
    public String senderJid;
    public String senderName;
    public PTAppProtos.FileIntegrationInfo fileIntegrationInfo;
    public String filePath;
    public ZoomMessage.FileTransferInfo fileTransferInfo;
    /** Follows a message of the same sender, so the sender is not shown again. */
    public boolean isHiddenSender;
    public boolean showSenderName;
    public boolean isGroupChat;
    /** Built from the sender's buddy the first time a row needs it. */
    public IMAddrBookItem addrBookItem;
    public boolean isStarred;
    public int messageType;
    public long time;
    public int sendState;

    /**
     * Returns the isGroupChat field, for code that reads it through a method.
     */
    public boolean isGroupChat() {
        return isGroupChat;
    }
}
