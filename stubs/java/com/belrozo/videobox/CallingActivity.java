// Stand-in for the conference SDK host (not rebuilt): the SDK's incoming-call screen.
package com.belrozo.videobox;

import android.os.Bundle;
import android.widget.TextView;

import us.zoom.androidlib.app.ZMActivity;

/** Shows the caller's name; a missed call is released and noted. */
public class CallingActivity extends ZMActivity {
    public TextView txtCallerName;
    public boolean callMissed;
    public boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtCallerName = new TextView(this);
        txtCallerName.setText(getIntent().getStringExtra("callerName"));
        setContentView(txtCallerName);
    }

    public static void notifyCallMissed(CallingActivity activity) {
        activity.callMissed = true;
    }

    public void releaseCall() {
        released = true;
    }
}
