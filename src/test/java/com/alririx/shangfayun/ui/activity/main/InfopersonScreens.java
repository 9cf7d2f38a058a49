/*
 * Builds and sets up activities under Robolectric, remembers every controller it builds, and after
 * each test takes each one through pause, stop and destroy in the order they were opened.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test rule: opens screens and closes each one after the test, so their image loads and replies
 * stop instead of reaching the next test.
 */
public class InfopersonScreens extends ExternalResource {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so the returned screen is
        // already visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            try {
                // If any step throws, destroy alone is tried, so the screen is still torn down and
                // the loop goes on to the next controller.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                controller.destroy();
            }
        }
    }
}
