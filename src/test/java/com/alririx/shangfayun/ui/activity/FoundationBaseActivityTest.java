/*
 * Tests the base activity's lifecycle on its own through Screen, an empty subclass, with no
 * backend. With AppGlobal.mUser null, setup resumes the screen and it shows reloginDialog;
 * pressing OK and idling the main looper finishes it. With a user set, no dialog is built, and a
 * LogoutEvent posted while the screen is paused finishes it.
 */
package com.alririx.shangfayun.ui.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every screen on BaseActivity: no user on resume → the re-login dialog, whose OK closes the
 * screen; a logout while in the background closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationBaseActivityTest {

    public static class Screen extends BaseActivity {
    }

    /**
     * The user is static, so it is reset after each test to keep one test's user out of the next.
     */
    @After
    public void tearDown() {
        AppGlobal.mUser = null;
    }

    @Test
    public void resumeWithoutUserAsksToSignInAgain() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        androidx.appcompat.app.AlertDialog dialog = screen.reloginDialog;
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.relogin_message), message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutInBackgroundClosesTheScreen() {
        AppGlobal.mUser = new User();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals(null, screen.reloginDialog);

        // Pausing first is what makes the logout close the screen rather than ask to sign in
        // again; resumed then reads false.
        controller.pause();
        EventBus.getDefault().post(new LogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertFalse(screen.resumed);
    }
}
