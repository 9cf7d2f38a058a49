/*
 * Runs the home screen with the Backend rule and checks the update dialog it raises. The first
 * test waits for the dialog titled for version 2.0.0, sees both buttons and dismisses it with the
 * negative one. The second test keeps that dialog up and posts a NewVersionEvent with Levels 0 on
 * the default EventBus. It then expects a second dialog for 3.0.0 that has only the positive
 * button and cannot be cancelled. Both tests read the most recent dialog from ShadowAlertDialog,
 * so each lookup must come after the step that shows the dialog it means.
 */
package com.alririx.shangfayun.hub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.pojo.event.NewVersionEvent;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.alririx.shangfayun.StartApp.idle;
import static com.alririx.shangfayun.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check the home screen asks for, and the update dialog it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class HubVersionTest {

    @Rule
    public Backend backend = new Backend();

    // True only when the dialog has a view for that button and that view is VISIBLE; the null
    // check makes a missing button read as not shown instead of throwing.
    private static boolean shown(AlertDialog dialog, int button) {
        View view = dialog.getButton(button);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void newerVersionOnTheServerMayBePutOff() {
        Robolectric.buildActivity(HomeActivity_.class).setup();
        waitFor(() -> Backend.dialogShows("发现新版本2.0.0"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.0.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shown(dialog, DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown(dialog, DialogInterface.BUTTON_NEGATIVE));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        Robolectric.buildActivity(HomeActivity_.class).setup();
        waitFor(() -> Backend.dialogShows("发现新版本2.0.0"));
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();

        NewVersionEvent event = new NewVersionEvent(1, "");
        event.versionInfo = new NewVersionInfo();
        event.versionInfo.Number = "3.0.0";
        event.versionInfo.Mark = "必须更新";
        event.versionInfo.Levels = 0;
        EventBus.getDefault().post(event);
        idle();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        // A distinct instance shows that the forced update builds its own dialog rather than
        // retitling the one already offered.
        assertNotSame(offered, forced);
        assertEquals("发现新版本3.0.0", shadowOf(forced).getTitle().toString());
        assertTrue(shown(forced, DialogInterface.BUTTON_POSITIVE));
        assertFalse(shown(forced, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(shadowOf(forced).isCancelable());
        assertTrue(forced.isShowing());
    }
}
