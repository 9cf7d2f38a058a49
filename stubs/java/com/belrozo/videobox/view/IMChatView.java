// Stand-in for the conference SDK host (not rebuilt): the one-to-one chat view.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.conf.model.BuddyItem;

/** The buddy's name, the call status and the input line. */
public class IMChatView extends LinearLayout {

    public interface ChatListener {
    }

    public static class InputView extends EditText {
        public InputView(Context context) {
            super(context);
        }

        public void setActive(boolean active) {
            setEnabled(active);
        }
    }

    public final TextView title;
    public final InputView inputView;
    public ChatListener listener;
    public int callStatus;

    public IMChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        inputView = new InputView(context);
        addView(title);
        addView(inputView);
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    public void setCallStatus(int status) {
        callStatus = status;
    }

    public void setBuddy(BuddyItem buddy, String myName) {
        title.setText(buddy.userId);
    }
}
