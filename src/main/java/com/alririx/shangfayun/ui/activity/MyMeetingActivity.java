/*
 * Subclass of the Zoom SDK meeting screen that returns false from two overridden checks and keeps
 * the window's fullscreen flag cleared after creation and after each configuration change.
 */
package com.alririx.shangfayun.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import us.zoom.sdk.MeetingActivity;

public class MyMeetingActivity extends MeetingActivity {
    @Override
    public boolean z3() {
        return false;
    }

    @Override
    public boolean K4() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen flag of the window
        getWindow().setFlags(
                ~WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The mask limits the write to FLAG_FULLSCREEN, and ~FLAG_FULLSCREEN has that bit at zero,
        // so only that flag is cleared and all other window flags keep their values.
        getWindow().setFlags(
                ~WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
