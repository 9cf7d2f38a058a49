// Stand-in for the conference SDK host (not rebuilt): the base of the SDK's chat message rows.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.chats.list.ChatMessageItem;

/** A row of the chat list; the list sets the listeners the row reports taps to. */
public abstract class AbsMessageView extends LinearLayout {

    public interface OnShowContextMenuListener {
    }

    public interface OnClickMessageListener {
        void onClickMessage(ChatMessageItem item);
    }

    public interface OnClickStatusImageListener {
        void onClickStatusImage(ChatMessageItem item);
    }

    public interface OnClickAvatarListener {
        void onClickAvatar(ChatMessageItem item);
    }

    public interface OnLongClickAvatarListener {
    }

    public interface OnClickCancelListener {
    }

    private OnShowContextMenuListener onShowContextMenuListener;
    private OnClickMessageListener onClickMessageListener;
    private OnClickStatusImageListener onClickStatusImageListener;
    private OnClickAvatarListener onClickAvatarListener;
    private OnLongClickAvatarListener onLongClickAvatarListener;
    private OnClickCancelListener onClickCancelListener;

    public AbsMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract void setMessageItem(ChatMessageItem messageItem);

    public OnShowContextMenuListener getOnShowContextMenuListener() {
        return onShowContextMenuListener;
    }

    public void setOnShowContextMenuListener(OnShowContextMenuListener l) {
        onShowContextMenuListener = l;
    }

    public OnClickMessageListener getOnClickMessageListener() {
        return onClickMessageListener;
    }

    public void setOnClickMessageListener(OnClickMessageListener l) {
        onClickMessageListener = l;
    }

    public OnClickStatusImageListener getOnClickStatusImageListener() {
        return onClickStatusImageListener;
    }

    public void setOnClickStatusImageListener(OnClickStatusImageListener l) {
        onClickStatusImageListener = l;
    }

    public OnClickAvatarListener getOnClickAvatarListener() {
        return onClickAvatarListener;
    }

    public void setOnClickAvatarListener(OnClickAvatarListener l) {
        onClickAvatarListener = l;
    }

    public OnLongClickAvatarListener getOnLongClickAvatarListener() {
        return onLongClickAvatarListener;
    }

    public void setOnLongClickAvatarListener(OnLongClickAvatarListener l) {
        onLongClickAvatarListener = l;
    }

    public OnClickCancelListener getOnClickCancelListenter() {
        return onClickCancelListener;
    }

    public void setOnClickCancelListener(OnClickCancelListener l) {
        onClickCancelListener = l;
    }
}
