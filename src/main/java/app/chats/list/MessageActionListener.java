package app.chats.list;

import com.belrozo.videobox.view.mm.AbsMessageView;

/**
 * What the chat list does for a message row: its context menu, a long press on the sender's
 * avatar, and cancelling a file download.
 */
public interface MessageActionListener extends AbsMessageView.OnShowContextMenuListener,
        AbsMessageView.OnLongClickAvatarListener, AbsMessageView.OnClickCancelListener {

    void showContextMenu(ChatMessageItem item);

    /**
     * Returns whether the long press was handled, as long-click listeners do.
     */
    boolean avatarLongClick(ChatMessageItem item);

    void cancelDownload(ChatMessageItem item);
}
