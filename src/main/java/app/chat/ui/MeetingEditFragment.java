package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.conf.model.ScheduledMeeting;
import lib.core.app.base.ZMBaseFragment;

/**
 * The scheduled-meeting editor shown by SimpleActivity for the meeting in its arguments ("meetingItem");
 * the host's engine keeps the meeting itself. Under the topic, its rows open the time zone picker and
 * the picker of who may join.
 */
public class MeetingEditFragment extends ZMBaseFragment {
    public TextView timeZoneRow;
    public TextView joinTypeRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        row(root, ((ScheduledMeeting) requireArguments().getSerializable("meetingItem")).topic);
        timeZoneRow = row(root, "时区");
        joinTypeRow = row(root, "谁可以入会");
        timeZoneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeZonePickerFragment.showPicker(MeetingEditFragment.this, null, 1);
            }
        });
        joinTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinUserTypeFragment.startForResult(MeetingEditFragment.this, 2, 1, null);
            }
        });
        return root;
    }

    private TextView row(LinearLayout root, String label) {
        TextView row = new TextView(getActivity());
        row.setText(label);
        row.setPadding(32, 32, 32, 32);
        root.addView(row);
        return row;
    }

    /** Who may join comes back as EXTRA_JOIN_USER_TYPE (1 everyone, 2 signed in, 3 domains). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {
            joinTypeRow.setText("谁可以入会：" + data.getIntExtra("EXTRA_JOIN_USER_TYPE", 1));
        }
    }
}
