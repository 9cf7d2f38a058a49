package com.alririx.shangfayun.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.ui.activity.AppHandlerActivity;
import com.alririx.shangfayun.ui.activity.HomeActivity_;
import com.alririx.shangfayun.ui.activity.LoginActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.GuwenActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity_;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app:// links handled by AppHandlerActivity. */
@RunWith(RobolectricTestRunner.class)
public class HubLinkTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private static ActivityController<AppHandlerActivity> open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup runs create, start and resume, so the activity has already handled the link and
        // started its first screen by the time the controller is returned.
        return Robolectric.buildActivity(AppHandlerActivity.class, intent).setup();
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void manifestRoutesTheSchemeHere() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("app://home/1")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AppHandlerActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    @Test
    public void orderLinkOpensTheOrderAfterLogin() {
        ActivityController<AppHandlerActivity> controller = open("app://requires/1001");
        AppHandlerActivity handler = controller.get();
        assertEquals(LoginActivity_.class.getName(), started(handler).getComponent().getClassName());

        // Back from the login screen signed in: the order opens, then home on its 消息 tab.
        controller.pause();
        // Signing in while paused and posting LoginEvent before resume plays a login finished on
        // the other screen; on resume the handler is expected to start the order screen with the
        // link's number, 1001, as the ID extra.
        backend.signIn(app, "13800000000");
        EventBus.getDefault().post(new LoginEvent());
        controller.resume();
        Intent order = started(handler);
        assertEquals(OrderDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("ID"));
        // Once the order screen reports back, the handler is expected to start home with home_tab
        // 1 and finish itself.
        shadowOf(handler).receiveResult(order, Activity.RESULT_OK, null);
        Intent home = started(handler);
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("home_tab", -1));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void loginLeftWithoutSigningInClosesTheLink() {
        ActivityController<AppHandlerActivity> controller = open("app://guwen");
        // Takes the login start off the queue; resuming with no user and no LoginEvent is expected
        // to finish the handler without signing anyone in.
        started(controller.get());
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(null, AppGlobal.mUser);
    }

    @Test
    public void homeAndProductLinksOpenTheirScreens() {
        backend.signIn(app, "13800000000");
        AppHandlerActivity handler = open("app://home/3").get();
        Intent home = started(handler);
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("home_tab", -1));
        assertTrue(handler.isFinishing());

        assertEquals(GuwenActivity_.class.getName(), started(open("app://guwen").get()).getComponent().getClassName());
        // A host the handler does not know falls back to the home screen.
        assertEquals(HomeActivity_.class.getName(), started(open("app://nowhere").get()).getComponent().getClassName());
    }
}
