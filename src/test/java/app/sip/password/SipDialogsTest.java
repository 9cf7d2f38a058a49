/*
 * Shows the SIP password, battery-optimisation and overlay-permission dialogs as fragments on a
 * plain FragmentActivity and checks their views and buttons, and what each click hands on. setUp
 * binds the SDK's AppContext and AppContextProvider to the test application and creates the
 * SipCallManager singleton before any dialog is shown. tearDown destroys the activity and reports
 * a registration result of 200, so a 403 set by one test is not seen by the next.
 */
package app.sip.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alririx.shangfayun.R;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.conf.events.AppContextProvider;
import app.conf.events.sip.call.SipCallManager;
import app.conf.events.siplib.RegisterResult;
import app.dialog.AlertDialog2;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipDialogsTest {

    private Application app;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.initialize(app);
        // The SDK's application context is this test's application.
        AppContextProvider.instance = new AppContextProvider(app, app.getPackageName(), null);
        // getInstance is called only so that the singleton exists; the returned manager is not
        // kept.
        SipCallManager.getInstance();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroyed dialogs leave the SIP engine's listeners; the registration is fine again.
        controller.destroy();
        SIPCallEventListenerUI.getInstance().OnRegisterResult(new RegisterResult(200));
    }

    /**
     * The dialog fragment is tagged with its class name and shown, and the main looper is idled so
     * its dialog exists; any dialog that is not an AlertDialog2 makes the cast fail.
     */
    private AlertDialog2 show(androidx.fragment.app.DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
        ShadowLooper.idleMainLooper();
        return (AlertDialog2) dialog.getDialog();
    }

    @Test
    public void passwordGoesToTheSipManager() {
        SipPasswordDialog dialog = new SipPasswordDialog();
        AlertDialog2 shown = show(dialog);
        assertEquals("密码错误，请重新输入电话系统的密码。", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        Button ok = shown.getButton(DialogInterface.BUTTON_POSITIVE);
        // An empty password can't be sent.
        assertFalse(ok.isEnabled());
        ((EditText) shown.findViewById(R.id.edtPassword)).setText("pbx-secret");
        // Any typed text enables OK; its click must hand the text to SipCallManager and close the
        // dialog.
        assertTrue(ok.isEnabled());
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("pbx-secret", SipCallManager.getInstance().password);
        assertFalse(shown.isShowing());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        // The password is cleared first, so a null afterwards means the dialog sent nothing.
        SipCallManager.getInstance().password = null;
        SipPasswordDialog dialog = new SipPasswordDialog();
        AlertDialog2 shown = show(dialog);
        ((EditText) shown.findViewById(R.id.edtPassword)).setText("   ".trim());
        // Even a click that reaches the button's listener sends nothing for an empty field.
        shown.params.positiveListener.onClick(shown, DialogInterface.BUTTON_POSITIVE);
        assertNull(SipCallManager.getInstance().password);
        // Cancel closes the dialog and still sends no password.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
        assertNull(SipCallManager.getInstance().password);
    }

    @Test
    public void forbiddenPbxOnlyTellsSo() {
        // A 403 registration result marks the PBX as forbidden before the dialog is built, so the
        // same dialog class takes its forbidden path.
        SIPCallEventListenerUI.getInstance().OnRegisterResult(new RegisterResult(403));
        assertTrue(SipCallManager.getInstance().isPbxForbidden());
        AlertDialog2 shown = show(new SipPasswordDialog());
        // A title alone is shown as the message; there is no password field and only OK.
        assertEquals("您的账号无权使用电话系统，请联系管理员。", shown.params.message);
        assertNull(shown.params.customView);
        assertNull(shown.params.positiveText);
        // The negative button is the only one left to close it.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
    }

    @Test
    public void batteryPromptOffersSettingsThenCanBeTurnedOff() {
        assertTrue(BatteryOptimizationDialog.shouldShowBatteryPrompt());
        AlertDialog2 first = show(new BatteryOptimizationDialog());
        // The first time the opt-out is hidden.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv1).getVisibility());
        first.findViewById(R.id.tv2).performClick();
        // Clicking tv2 must start the battery-optimisation settings screen for this package.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        ShadowLooper.idleMainLooper();

        // On the second showing the opt-out is visible; tapping it must store 2 under
        // first_open_sip, after which the prompt is no longer due.
        AlertDialog2 second = show(new BatteryOptimizationDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv1).getVisibility());
        second.findViewById(R.id.tv1).performClick();
        assertEquals(2, PreferenceUtil.readIntValue("first_open_sip", 0));
        assertFalse(BatteryOptimizationDialog.shouldShowBatteryPrompt());
    }

    @Test
    public void overlayPermissionOpensTheSettingOnce() {
        OverlayPermissionDialog.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // showDialog is called twice, but only one fragment must exist, so the second call adds
        // nothing while one is shown.
        OverlayPermissionDialog.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        OverlayPermissionDialog dialog = (OverlayPermissionDialog) activity.getSupportFragmentManager().getFragments().get(0);
        AlertDialog2 shown = (AlertDialog2) dialog.getDialog();
        assertEquals("权限提示", shown.params.title);
        // The positive button must start the overlay-permission settings screen for this package.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }
}
