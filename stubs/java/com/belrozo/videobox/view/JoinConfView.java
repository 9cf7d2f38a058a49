// Stand-in for the conference SDK host (not rebuilt): the join-meeting form.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.fragment.BaseMessageFragment;

/** Meeting number or personal link name, and the screen name. */
public class JoinConfView extends LinearLayout {

    /** The list of meetings joined before. */
    public static class SavedMeetingsFragment extends BaseMessageFragment {
        public interface Listener {
        }

        public Listener meetingListener;
    }

    public final EditText edtMeetingNumber;
    public final EditText edtLinkName;
    public final EditText edtScreenName;
    /** 0 meeting number, 1 personal link name. */
    public int inputMode;

    public JoinConfView(Context context) {
        super(context);
        edtMeetingNumber = new EditText(context);
        edtLinkName = new EditText(context);
        edtScreenName = new EditText(context);
        addView(edtMeetingNumber);
        addView(edtLinkName);
        addView(edtScreenName);
    }

    public void switchInputMode(int mode) {
        inputMode = mode;
        edtMeetingNumber.setVisibility(mode == 0 ? VISIBLE : GONE);
        edtLinkName.setVisibility(mode == 1 ? VISIBLE : GONE);
    }
}
