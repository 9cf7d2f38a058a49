/*
 * Drives the register and login screens against the Backend rule's server. sendCode taps a
 * screen's send-code button, waits until the server holds a code for that phone and returns it.
 * The tests type that code into passwordInput and submit. Results are read from the static
 * AppGlobal.mUser, the current_user_info_key preference, toasts carrying the server's message and
 * the next started activity. The phones differ by case: 13800000000 is already registered,
 * 13900000000 is known to the server and saved as the last username, and 13700000001 is new.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.android.agnetty.utils.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration and sign-in through the screens against the backend replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AuthSignInTest {

    @Rule
    public Backend backend = new Backend();

    /** Asks the server for a code through the screen's send-code button and waits until it is made. */
    private String sendCode(android.widget.TextView button, String phone) {
        button.performClick();
        // The code stays null until the server has handled the request the click started; reading
        // it again after the wait returns the code that was made.
        Backend.await(() -> backend.server.smsCode(phone) != null);
        return backend.server.smsCode(phone);
    }

    @Test
    public void newPhoneRegistersWithTheServerCodeAndIsSignedIn() {
        RegisterActivity_ a = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        a.phoneInput.setText("13700000001");
        a.passwordInput.setText(sendCode(a.tipView, "13700000001"));
        a.submitButton.performClick();
        // The test waits for the screen to finish before it reads the signed-in user and the
        // stored preference.
        Backend.await(a::isFinishing);

        assertEquals("13700000001", AppGlobal.mUser.Mobile);
        assertFalse(AppGlobal.mUser.SignKey.isEmpty());
        assertTrue(PrefUtil.getString(a, "current_user_info_key", "").contains("13700000001"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity_.class.getName(), next.getComponent().getClassName());
        RegisterSuccessActivity_ done = Robolectric.buildActivity(RegisterSuccessActivity_.class, next).setup().get();
        assertTrue(done.messageView.getText().toString().contains("13700000001"));
        // A request built through the app's AppRequest path right after registration gets Status
        // 0, which the test takes as the server accepting the new session.
        assertEquals(0, Backend.post(a, new AppRequest.Build("Custom/Users/Info.ashx").create()).Status);

        // signed out, the new user signs in again on the login screen, the phone already filled in
        AppGlobal.mUser = null;
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("13700000001", login.phoneInput.getText().toString());
        // On the login screen, the send-code button is the field named registerButton.
        login.passwordInput.setText(sendCode(login.registerButton, "13700000001"));
        login.submitButton.performClick();
        Backend.await(() -> AppGlobal.mUser != null);
        assertEquals("13700000001", AppGlobal.mUser.Mobile);
    }

    @Test
    public void takenPhoneIsRefusedWithTheServerMessage() {
        RegisterActivity_ a = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        a.phoneInput.setText("13800000000");
        a.passwordInput.setText(sendCode(a.tipView, "13800000000"));
        a.submitButton.performClick();
        Backend.await(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppGlobal.mUser);
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyPhoneIsCaughtOnTheScreen() {
        RegisterActivity_ a = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        a.tipView.performClick();
        // With an empty phone, the send-code tap sets an error on the phone field.
        assertEquals("请输入正确的手机号", String.valueOf(a.phoneInput.getError()));
        // Clearing the error first lets the next check prove that the submit tap sets it again on
        // its own.
        a.phoneInput.setError(null);
        a.passwordInput.setText("123456");
        a.submitButton.performClick();
        assertEquals("请输入正确的手机号", String.valueOf(a.phoneInput.getError()));

        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("", login.phoneInput.getText().toString());
        // With no saved phone, the send-code button starts disabled; the separate view
        // R.id.register is what opens registration.
        assertFalse(login.registerButton.isEnabled());
        login.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity_.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Records whether a LoginEvent reached it; the test registers an instance and unregisters it
     * in finally, so it does not stay on the default bus for later tests.
     */
    public static class LoginSeen {
        public boolean seen;

        @Subscribe
        public void onEvent(LoginEvent event) {
            seen = true;
        }
    }

    @Test
    public void savedPhoneSignsInWithTheServerCode() {
        // Stored before the screen is built, so setup reads it into the phone field.
        PrefUtil.putString(RuntimeEnvironment.getApplication(), "username_key", "13900000000");
        LoginSeen events = new LoginSeen();
        EventBus.getDefault().register(events);
        try {
            LoginActivity_ a = Robolectric.buildActivity(LoginActivity_.class).setup().get();
            assertEquals("13900000000", a.phoneInput.getText().toString());
            String code = sendCode(a.registerButton, "13900000000");
            // Once a code is sent, the button shows a 60s countdown and is disabled.
            Backend.await(() -> "60s".equals(a.registerButton.getText().toString()));
            assertFalse(a.registerButton.isEnabled());
            a.passwordInput.setText(code);
            a.submitButton.performClick();
            // Sign-in ends with an agreement notice dialog; the screen finishes only after its OK
            // is pressed and the main looper idles.
            Backend.await(() -> Backend.dialogShows(a.getString(R.string.login_agreement_message)));

            assertEquals("李四", AppGlobal.mUser.NickName);
            assertFalse(AppGlobal.mUser.SignKey.isEmpty());
            assertTrue(events.seen);
            assertTrue(PrefUtil.getString(a, "current_user_info_key", "").contains("13900000000"));
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.login_agreement_message), shadowOf(notice).getMessage().toString());
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        LoginActivity_ a = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        a.phoneInput.setText("13800000000");
        String code = sendCode(a.registerButton, "13800000000");
        // Picks a code sure to differ from the real one: 000000, unless the server made exactly
        // that code, in which case 111111.
        a.passwordInput.setText("000000".equals(code) ? "111111" : "000000");
        a.submitButton.performClick();
        Backend.await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppGlobal.mUser);
        assertFalse(a.isFinishing());
    }
}
