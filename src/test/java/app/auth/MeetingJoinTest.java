/*
 * Robolectric tests for MeetingManager's join path. setUp builds a manager over an AuthManager
 * subclass whose isAuthenticated always returns true, so joins get past the session check. It also
 * records every status change as a string. Each test then checks the join URI that is built, the
 * activities that are started, the return codes, or the ordered list of statuses. One test instead
 * drives the AuthManager singleton's initialize and checks that it refuses.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.alririx.shangfayun.ui.activity.MyMeetingActivity;
import com.belrozo.videobox.JoinByURLActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The SDK's key check refuses (licence check in force); the steps behind it are driven as the SDK
 * would after a success, with a session that reports itself authenticated.
 */
@RunWith(RobolectricTestRunner.class)
// The plain Application keeps the app's own start-up (push, version check) out of these steps.
@Config(application = Application.class)
public class MeetingJoinTest {

    private Application app;
    private MeetingManager manager;
    /**
     * Each entry is status, errorCode and internalErrorCode joined by colons, in arrival order,
     * for example "MEETING_STATUS_FAILED:15:7".
     */
    private final List<String> statuses = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AuthManager session = new AuthManager() {
            @Override
            public boolean isAuthenticated() {
                return true;
            }
        };
        session.domain = "meeting.example";
        manager = new MeetingManager(session);
        manager.addMeetingStatusListener(new MeetingStatusListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
                statuses.add(status + ":" + errorCode + ":" + internalErrorCode);
            }
        });
    }

    private MeetingJoinInfo info(String meetingNo, String name, String password) {
        MeetingJoinInfo info = new MeetingJoinInfo();
        info.meetingNo = meetingNo;
        info.displayName = name;
        info.password = password;
        return info;
    }

    @Test
    public void sdkKeyCheckRefuses() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 makes the
        // shadowed device report OpenGL ES 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        final List<String> results = new ArrayList<>();
        AuthManager.getInstance().initialize(app, "", "", "meeting.example", new AuthCallback() {
            @Override
            public void onAuthResult(int event, int errorCode) {
                results.add(event + "/" + errorCode);
            }
        });
        // Runs the work posted to the main looper, so the auth callback has fired before the
        // results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the last reported event/error pair is checked. After the refusal, no backend is
        // set.
        assertEquals("2/3023", results.get(results.size() - 1));
        assertNull(AuthManager.getInstance().getBackend());
    }

    @Test
    public void joinBuildsUriAndOpensConferenceScreen() {
        // A join that succeeds returns 0.
        assertEquals(0, manager.joinMeeting(app, info("201003", "张三", "a&1"), new JoinOptions()));

        Intent join = shadowOf(app).getNextStartedActivity();
        assertEquals(JoinByURLActivity.class.getName(), join.getComponent().getClassName());
        // Query values are percent-encoded: the name's UTF-8 bytes become %E5%BC%A0%E4%B8%89 and
        // the & in the password becomes %26, so the password cannot break the query apart. A
        // default JoinOptions gives 0 for all three option fields.
        assertEquals("sfymeeting://meeting.example/join?confno=201003&uname=%E5%BC%A0%E4%B8%89&pwd=a%261"
                + "&meeting_views_options=0&invite_options=0&zc=0", join.getDataString());

        // Robolectric only records the intents it is asked to start. Creating JoinByURLActivity by
        // hand from that intent shows that it forwards the same data URI to MyMeetingActivity.
        JoinByURLActivity joinScreen = Robolectric.buildActivity(JoinByURLActivity.class, join).create().get();
        Intent conference = shadowOf(joinScreen).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), conference.getComponent().getClassName());
        assertEquals(join.getData(), conference.getData());
    }

    @Test
    public void statusRelayedAndJoinRefusedWhileNotIdle() {
        manager.joinMeeting(app, info("201003", "张三", null), new JoinOptions());
        // The conference screen is built from the recorded join URI, just as the join screen would
        // forward it.
        Intent conference = new Intent(app, MyMeetingActivity.class).setData(shadowOf(app).getNextStartedActivity().getData());
        ActivityController<MyMeetingActivity> screen = Robolectric.buildActivity(MyMeetingActivity.class, conference).setup();
        // Idling delivers the posted status changes, CONNECTING and then INMEETING.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[MEETING_STATUS_CONNECTING:0:0, MEETING_STATUS_INMEETING:0:0]", statuses.toString());

        // While a meeting is active, a second join returns 101 and starts no activity.
        assertEquals(101, manager.joinMeeting(app, info("201004", "张三", null), new JoinOptions()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // onConfFail(5, 7) must be relayed as FAILED with error 15 and internal error 7.
        // Destroying the screen then brings the status back to IDLE.
        manager.onConfFail(5, 7);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[MEETING_STATUS_CONNECTING:0:0, MEETING_STATUS_INMEETING:0:0, MEETING_STATUS_FAILED:15:7,"
                + " MEETING_STATUS_IDLE:0:0]", statuses.toString());
        // Once the status is back to IDLE, a join succeeds again, and the new screen's title shows
        // the new number.
        assertEquals(0, manager.joinMeeting(app, info("201004", "张三", null), new JoinOptions()));
        Intent second = new Intent(app, MyMeetingActivity.class).setData(shadowOf(app).getNextStartedActivity().getData());
        MyMeetingActivity secondScreen = Robolectric.buildActivity(MyMeetingActivity.class, second).setup().get();
        assertEquals("会议号 201004", secondScreen.titleView.getText().toString());
    }

    @Test
    public void joinWithBothNumberAndVanityIdRejected() {
        MeetingJoinInfo both = info("201003", "张三", null);
        both.vanityId = "room";
        // A join that names both a meeting number and a vanity id returns 99 and starts nothing.
        assertEquals(99, manager.joinMeeting(app, both, new JoinOptions()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
