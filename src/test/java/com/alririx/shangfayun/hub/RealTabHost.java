package com.alririx.shangfayun.hub;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost shadows, which keep their own tab list (not emptied
 * by clearAllTabs) and put the tab views outside the TabWidget: with these the framework's TabHost
 * runs as on a device. Use with @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class}).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * With an empty shadow for TabSpec too, Robolectric's TabSpec shadow is kept out and the
     * framework's methods run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
