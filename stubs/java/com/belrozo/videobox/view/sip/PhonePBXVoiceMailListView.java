// Stand-in for the conference SDK host (not rebuilt): the SDK's voicemail list, a plain ListView here.
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ListView;

import app.sip.password.CallHistoryAdapter;
import app.sip.password.VoiceMailMenuItem;

public class PhonePBXVoiceMailListView extends ListView {

    public PhonePBXVoiceMailListView(Context context) {
        super(context);
    }

    public PhonePBXVoiceMailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call back dials the voicemail's number (account); delete removes row position from the list. */
    public static void handleVoiceMailAction(PhonePBXVoiceMailListView view, VoiceMailMenuItem option,
                                             String details, String account, int position) {
        if (option.type == VoiceMailMenuItem.TYPE_CALL_BACK) {
            view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", account, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (option.type == VoiceMailMenuItem.TYPE_DELETE && view.getAdapter() instanceof CallHistoryAdapter) {
            CallHistoryAdapter<?> adapter = (CallHistoryAdapter<?>) view.getAdapter();
            if (position >= 0 && position < adapter.getCount()) {
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
