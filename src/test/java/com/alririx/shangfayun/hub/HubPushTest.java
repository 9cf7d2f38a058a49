/*
 * Feeds push broadcasts to MyPushMessageReceiver and checks their effects. A bind result stores
 * the channel in AppGlobal and reports it to the server. An arrival sets or hides the badge on
 * HomeActivity_'s second tab. A click posts a ClickMessageEvent and lowers the server's unread
 * count. restore puts standard output back, clears the channel and unregisters this instance from
 * the default EventBus, so none of it carries into the next test.
 */
package com.alririx.shangfayun.hub;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.android.pushservice.PushConstants;
import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.ClickMessageEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.receiver.MyPushMessageReceiver;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static com.alririx.shangfayun.StartApp.idle;
import static com.alririx.shangfayun.StartApp.waitFor;
import static org.junit.Assert.assertEquals;

/** Push through the Baidu stand-in's intents: bind, a notification's arrival and its click. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class HubPushTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream stdout = System.out;
    // Counted by onEvent and read right after push returns, once the main looper has idled.
    private int clicks;

    @Subscribe
    public void onEvent(ClickMessageEvent event) {
        clicks++;
    }

    @After
    public void restore() {
        System.setOut(stdout);
        AppGlobal.mBaiDuChannelId = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Delivers a push intent to the receiver declared in the manifest. */
    private void push(Intent intent) {
        // setClass makes the broadcast explicit, so only this receiver gets it; idling the main
        // looper lets its onReceive, and anything it posts, run before the caller asserts.
        app.sendBroadcast(intent.setClass(app, MyPushMessageReceiver.class));
        idle();
    }

    // Only the custom content string differs between tests: it carries a badge or a MessID, or is
    // empty.
    private static Intent notification(String action, String customContent) {
        return new Intent(action).putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, "标题")
                .putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, "内容")
                .putExtra(PushConstants.EXTRA_EXTRA, customContent);
    }

    private int unread() {
        // The count is parsed from the Message field of the reply for page 1 of the push list, and
        // parseInt throws if that field holds anything other than an integer.
        return Integer.parseInt(Backend.post(app, new AppRequest.Build("Custom/Push/List.ashx").addParam("Pages", "1").create()).Message);
    }

    @Test
    public void bindSendsTheChannelToTheServer() {
        backend.signIn(app, "13800000000");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured only after signIn, so the log holds what the bind causes, including
        // the request line the server prints.
        System.setOut(new PrintStream(log, true));
        push(new Intent(PushConstants.ACTION_RECEIVE).putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0).putExtra(PushConstants.EXTRA_USER_ID, "u1")
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, "channel-42"));
        assertEquals("channel-42", AppGlobal.mBaiDuChannelId);
        // The report reaches the server after push returns, so the test polls the log until a POST
        // to the channel path carrying a ChannelID field appears.
        waitFor(() -> log.toString().contains("POST /Custom/Push/ChannelID.ashx [") && log.toString().contains("ChannelID"));
    }

    @Test
    public void arrivalShowsTheBadgeOnTheMessagesTab() {
        backend.signIn(app, "13800000000");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        push(notification(PushConstants.ACTION_NOTIFICATION_ARRIVED, "{\"badge\":3}"));
        // A badge of 3 in the custom content is expected to show the second tab's badge with the
        // text 3.
        assertEquals(View.VISIBLE, home.tabBadges[1].getVisibility());
        assertEquals("3", home.tabBadges[1].getText().toString());
        // Custom content without a badge is expected to hide the badge again, as GONE rather than
        // INVISIBLE.
        push(notification(PushConstants.ACTION_NOTIFICATION_ARRIVED, ""));
        assertEquals(View.GONE, home.tabBadges[1].getVisibility());
    }

    @Test
    public void clickMarksTheMessageRead() {
        backend.signIn(app, "13800000000");
        EventBus.getDefault().register(this);
        // Read before the click, because the server's count depends on what earlier requests have
        // already marked.
        int before = unread();
        push(notification(PushConstants.ACTION_NOTIFICATION_CLICK, "{\"MessID\":\"901\"}"));
        assertEquals(1, clicks);
        // Marking as read happens after the event, so the test polls the server until the count is
        // one lower, for example 5 before and 4 after.
        waitFor(() -> unread() == before - 1);
    }
}
