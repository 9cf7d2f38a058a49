/*
 * Checks what the application's start does under Robolectric. Each pref test writes either a user
 * JSON array or a broken string under current_user_info_key, calls onCreate a second time, then
 * reads AppGlobal.mUser and the pref back. A separate test checks which RequestManager Glide
 * returns for the application.
 */
package com.alririx.shangfayun.application;

import org.robolectric.RuntimeEnvironment;

import app.listener.AppRequestManager;

import com.alririx.shangfayun.pojo.AppGlobal;
import com.android.agnetty.utils.PrefUtil;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application starts under Robolectric and brings the signed-in user back from the pref.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationAppStartTest {

    @After
    public void tearDown() {
        // AppGlobal.mUser is static and outlives the test instance, so a user restored here would
        // otherwise be seen by the next test.
        AppGlobal.mUser = null;
    }

    @Test
    public void startRestoresUserFromPref() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.instance);
        // Before the pref is written, the start Robolectric already ran has no user to restore.
        assertNull(AppGlobal.mUser);

        PrefUtil.putString(app, "current_user_info_key", "[{\"ID\":7,\"Mobile\":\"13800000000\",\"NickName\":\"张三\",\"SignKey\":\"k\"}]");
        // A second start (as after the process comes back) reads the saved user.
        EventBus.getDefault().unregister(app);
        // The pref holds a one-element JSON array, and the test expects its object to become
        // mUser, with ID 7 and NickName taken from the fields of the same names.
        app.onCreate();

        assertEquals(7, AppGlobal.mUser.ID);
        assertEquals("张三", AppGlobal.mUser.NickName);
    }

    @Test
    public void brokenPrefIsCleared() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        PrefUtil.putString(app, "current_user_info_key", "not json");
        EventBus.getDefault().unregister(app);
        app.onCreate();

        assertNull(AppGlobal.mUser);
        // An unreadable value is expected to be overwritten with the empty string rather than
        // removed, which is why the null default does not come back.
        assertEquals("", PrefUtil.getString(app, "current_user_info_key", null));
    }

    @Test
    public void glideHandsOutTheAppRequestManager() {
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()) instanceof AppRequestManager);
    }
}
