// Stand-in for the conference SDK host (not rebuilt): the SDK's voicemail list, a plain ListView here.
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PhonePBXVoiceMailListView extends ListView {

    public PhonePBXVoiceMailListView(Context context) {
        super(context);
    }

    public PhonePBXVoiceMailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
