/*
 * Tests the floating call window service against the SIP event singleton. Events sent through
 * SIPCallEventListenerUI update the call manager. The service reacts by starting a call timer,
 * opening the in-call screen on a tap, or stopping itself. setUp prepares the context holders and
 * the manager before any test sends events, and tearDown ends call-1 so no call carries over into
 * the next test.
 */
package com.belrozo.videobox.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.view.sip.SipInCallActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.conf.events.AppContextProvider;
import app.conf.events.sip.call.SipCallManager;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipFloatWindowServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both context holders get this test's application, since each test gets a new one.
        AppContext.initialize(app);
        AppContextProvider.init(app);
        // The SIP module is up: its manager follows the engine's events from here on.
        SipCallManager.getInstance();
    }

    @After
    public void tearDown() {
        SIPCallEventListenerUI.getInstance().OnCallTerminate("call-1", 0);
    }

    @Test
    public void showsTheCallTimeAndOpensTheCallScreen() {
        SIPCallEventListenerUI engine = SIPCallEventListenerUI.getInstance();
        // The call is already connected when the service is created, so the window starts with a
        // running timer.
        engine.OnCallStatusUpdate("call-1", SipCallManager.CALL_STATUS_CONNECTED);
        ServiceController<FloatWindowService> controller = Robolectric.buildService(FloatWindowService.class).create();
        FloatWindowService service = controller.get();
        assertTrue(service.floatLayout.isAttachedToWindow());

        // After 66 seconds of looper time, the label is expected to read 01:05.
        ShadowLooper.idleMainLooper(66, TimeUnit.SECONDS);
        assertEquals("01:05", service.timeView.getText().toString());

        // Tapping the window starts the in-call activity and makes the service stop itself.
        service.floatLayout.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SipInCallActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    public void closesWhenTheLastCallEnds() {
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        // No call yet: no timer, empty text.
        assertEquals("", service.timeView.getText().toString());
        SIPCallEventListenerUI.getInstance().OnCallStatusUpdate("call-1", SipCallManager.CALL_STATUS_RINGING);
        // Ending the only call, even one that is still ringing, is expected to make the service
        // stop itself.
        SIPCallEventListenerUI.getInstance().OnCallTerminate("call-1", 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
