/*
 * Robolectric tests for ScreenShareService. Each test sets or leaves out a screen-capture consent
 * intent on a share manager, creates the service, checks the capture and share state it sets up,
 * then destroys or removes it and checks that state again. The two nested shadows let the service
 * get and stop a MediaProjection with no system service behind it. setUp starts a conference
 * before every test, and tearDown clears both consent intents and leaves the conference.
 */
package com.belrozo.videobox.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import app.conf.events.AppContextProvider;
import app.conf.events.share.DesktopShareManager;
import app.conf.events.screen.ShareSessionManager;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class,
        shadows = {ShareScreenServiceTest.ShadowProjections.class, ShareScreenServiceTest.ShadowCapture.class})
public class ShareScreenServiceTest {

    /** The system grants a screen capture for a consent intent (Robolectric has none of its own). */
    @Implements(MediaProjectionManager.class)
    public static class ShadowProjections {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            // A null consent intent gives no capture. Any non-null intent, even an empty one, gets
            // a MediaProjection that Robolectric builds without calling its constructor.
            return resultData == null ? null : Shadow.newInstanceOf(MediaProjection.class);
        }
    }

    /** A granted capture stops without a system service behind it. */
    @Implements(MediaProjection.class)
    public static class ShadowCapture {
        /**
         * The body is empty so that destroying the service can stop its capture without reaching
         * the system.
         */
        @Implementation
        protected void stop() {
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is installed as a static instance before the meeting starts, with null as
        // its third argument.
        AppContextProvider.instance = new AppContextProvider(app, app.getPackageName(), null);
        ConfMgr.getInstance().startMeeting(123456789L, "张三", true);
    }

    @After
    public void tearDown() {
        // The tests set these intents on objects obtained through getInstance, so clearing them
        // keeps one test's consent out of the next.
        ShareSessionManager.getInstance().projectionIntent = null;
        DesktopShareManager.getInstance().projectionIntent = null;
        ConfMgr.getInstance().leaveConference();
    }

    @Test
    public void capturesAndSharesUntilStopped() {
        ShareSessionManager.getInstance().projectionIntent = new Intent();
        ServiceController<ScreenShareService> controller = Robolectric.buildService(ScreenShareService.class).create();
        assertNotNull(ScreenShareService.mediaProjection);
        // After create with consent, shareStatus is expected to be 1; after destroy it is expected
        // to be 0.
        assertEquals(1, ConfMgr.getInstance().getShareObj().shareStatus);
        assertNotNull(ShareSessionManager.getInstance().annotationController);

        // Destroying the service must release the capture, reset shareStatus and drop the
        // annotation controller.
        controller.destroy();
        assertNull(ScreenShareService.mediaProjection);
        assertEquals(0, ConfMgr.getInstance().getShareObj().shareStatus);
        assertNull(ShareSessionManager.getInstance().annotationController);
    }

    // The "desk" qualifier runs this test in desk UI mode, where the capture is expected on
    // DesktopShareManager and not on the service's static field.
    @Test
    @Config(qualifiers = "desk")
    public void desktopModeSharesTheCapture() {
        DesktopShareManager desktop = DesktopShareManager.getInstance();
        desktop.projectionIntent = new Intent();
        // The manager comes from getSystemService, so its getMediaProjection is the shadow defined
        // above.
        desktop.mediaProjectionManager = RuntimeEnvironment.getApplication().getSystemService(MediaProjectionManager.class);
        desktop.shareRequested = true;
        ServiceController<ScreenShareService> controller = Robolectric.buildService(ScreenShareService.class).create();
        assertNotNull(desktop.mediaProjection);
        assertTrue(desktop.isSharing);

        controller.destroy();
        assertNull(desktop.mediaProjection);
        assertFalse(desktop.isSharing);
    }

    @Test
    public void noConsentNoShare() {
        // Nothing sets projectionIntent here, so the service must start with no capture and leave
        // shareStatus at 0.
        ServiceController<ScreenShareService> controller = Robolectric.buildService(ScreenShareService.class).create();
        assertNull(ScreenShareService.mediaProjection);
        assertEquals(0, ConfMgr.getInstance().getShareObj().shareStatus);
        // Swiping the app away ends the service.
        controller.get().onTaskRemoved(new Intent());
        // This is true only if the service called stopSelf while handling onTaskRemoved.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
