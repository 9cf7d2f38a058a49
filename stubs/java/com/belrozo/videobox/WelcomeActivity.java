// Stand-in for the conference SDK host (not rebuilt): the SDK's welcome screen.
package com.belrozo.videobox;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IUIElement;

public class WelcomeActivity extends ZMActivity implements IUIElement {
    public View defaultView;
    public View alternateView;
    public long lastEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        defaultView = new View(this);
        alternateView = new View(this);
        alternateView.setVisibility(View.GONE);
        root.addView(defaultView);
        root.addView(alternateView);
        setContentView(root);
    }

    public static void handleLongEvent(WelcomeActivity activity, long value) {
        activity.lastEvent = value;
    }
}
