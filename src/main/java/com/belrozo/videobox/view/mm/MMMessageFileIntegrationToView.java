/*
 * Chat list row variant with its own layout and background. When bound, it picks the progress
 * drawable from the file transfer state, lets the parent bind the item, and then shows a sending
 * spinner or a failure icon based on the send and transfer states. setFailed hides the spinner, so
 * the two never show together.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.chats.list.ChatMessageItem;
import app.chats.list.MessageBackgroundDrawable;

import com.alririx.shangfayun.R;

public class MMMessageFileIntegrationToView extends MMMessageFileIntegrationView {
    public MMMessageFileIntegrationToView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageFileIntegrationToView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_mm_message_file_integration_to, this);
    }

    @Override
    public Drawable getMesageBackgroudDrawable() {
        return new MessageBackgroundDrawable(getContext(), 0, messageItem.isMine, false,
                0, 0, 0, 0);
    }

    @Override
    public void setMessageItem(ChatMessageItem messageItem) {

        // Starts as the downloading drawable; transfer states 1 to 4 switch it to the uploading
        // one. For example, state 3 gives the uploading drawable, while state 18 or no transfer
        // info keeps the downloading one.
        int downloadProgressBarId = R.drawable.zm_downloading_percent_ondark;
        if (messageItem.fileTransferInfo != null) {
            switch (messageItem.fileTransferInfo.state) {
                case 1:
                case 2:
                case 3:
                case 4:
                    downloadProgressBarId = R.drawable.zm_uploading_percent;
                    break;
            }
        }
        Drawable downloadDrawable = getResources().getDrawable(downloadProgressBarId);
        // The new drawable takes the old one's bounds so it draws at the same size. Progress is
        // reset to 0 before the parent binds the item.
        downloadDrawable.setBounds(downloadProgressBar.getProgressDrawable().getBounds());
        downloadProgressBar.setProgressDrawable(downloadDrawable);
        downloadProgressBar.setProgress(0);

        super.setMessageItem(messageItem);

        // Send state 1 shows the spinner; the failure check below can hide it again.
        setSending(messageItem.sendState == 1);
        boolean failed = false;
        if (messageItem.fileTransferInfo == null) {
            // Without transfer info, only send states 4 and 5 count as failed. With it, transfer
            // states 2 and 18 also count. For example, transfer state 2 with send state 1 first
            // shows the spinner, then setFailed(true) hides it.
            failed = (messageItem.sendState == 4) || (messageItem.sendState == 5);
        } else {
            failed = messageItem.fileTransferInfo.state == 2
                    || messageItem.fileTransferInfo.state == 18
                    || messageItem.sendState == 5
                    || messageItem.sendState == 4;
        }
        setFailed(failed);
    }

    public void setSending(boolean isSending) {
        if (progressBar != null) {
            progressBar.setVisibility(isSending ? VISIBLE : GONE);
        }
    }

    public void setFailed(boolean isFailed) {
        int statusId = R.drawable.zm_mm_msg_state_fail;
        if (statusImage != null) {
            statusImage.setVisibility(isFailed ? VISIBLE : GONE);
            // The image is always the fail drawable, set even while the view is hidden.
            statusImage.setImageResource(statusId);
        }
        if (isFailed) {
            // Failure overrides sending, so a failed row never shows the spinner.
            setSending(false);
        }
    }
}
