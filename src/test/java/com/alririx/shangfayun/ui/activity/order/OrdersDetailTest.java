/*
 * Opens seeded orders on OrderDetailActivity under Robolectric against the Backend rule's server
 * and checks which detail fragment each order type gets, what its fields show and which bottom-bar
 * buttons appear. open builds the activity and waits until the order is loaded and the fragment in
 * the container has its view; page, text and bar read that state, and clickAndGetStarted taps a
 * view and returns the intent it started. Revoke, urge and a refused revoke by another user are
 * checked on screen, and where they change an order also through the Stat the server stores, while
 * Events counts the OrderOperationEvents posted. OrdersAppraisalTest reuses these helpers.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.order.detail.ConsultDetailFragment;
import app.order.detail.DaguansiDetailFragment;
import app.order.detail.DaishuDetailFragment;
import app.order.detail.MediateDetailFragment;
import app.order.detail.OrderDetailFragment;
import app.order.detail.OrderInfoFragmentBinder;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.event.OrderOperationEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail through the screens and the backend replacement: pages per type, links, revoke, urge. */
@RunWith(RobolectricTestRunner.class)
public class OrdersDetailTest {

    /**
     * A new rule per test; its server holds the orders 1001 to 1007 opened below.
     */
    @Rule
    public Backend backend = new Backend();

    /** Collects the OrderOperationEvents posted while a test runs. */
    public static class Events {
        /**
         * Public in a public static class, so OrdersAppraisalTest can make its own collector and
         * count the same events.
         */
        public final List<OrderOperationEvent> posted = new ArrayList<>();

        /**
         * EventBus finds this method by the annotation and its parameter type, so only
         * OrderOperationEvent is collected.
         */
        @Subscribe
        public void onEvent(OrderOperationEvent event) {
            posted.add(event);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Registered only by the tests that count events.
     */
    private final Events events = new Events();

    @After
    public void unregister() {
        // Unregisters only when a test registered the collector; tests that never did pass
        // through.
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    static OrderDetailActivity_ open(Context app, long id) {
        // Passes the id as a long extra; the deep-link case passes it as text, and both must open
        // the order.
        return open(new Intent(app, OrderDetailActivity_.class).putExtra("ID", id));
    }

    static OrderDetailActivity_ open(Intent intent) {
        OrderDetailActivity_ activity = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        // Waits for three things: the order loaded, a fragment placed in the container, and that
        // fragment's view created, so callers can read fields at once.
        Backend.await(() -> activity.orderInfo != null && page(activity) != null && page(activity).getView() != null);
        return activity;
    }

    static Fragment page(OrderDetailActivity activity) {
        // The fragment chosen for the order type is the one in R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(OrderDetailActivity activity, int id) {
        // Throws if the page lacks the id or the view there is not a TextView.
        return ((TextView) page(activity).getView().findViewById(id)).getText().toString();
    }

    /** The bottom bar as the buttons it shows: U(rge), R(evoke), A(ppraise). */
    static String bar(OrderDetailActivity activity) {
        // A hidden bar counts as showing no buttons, whatever the buttons inside it show.
        if (activity.bottomBar.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Letters come in the fixed order U, R, A, so a bar showing the primary and secondary
        // buttons reads UR.
        return (activity.primaryButton.getVisibility() == View.VISIBLE ? "U" : "")
                + (activity.secondaryButton.getVisibility() == View.VISIBLE ? "R" : "")
                + (activity.appraiseButton.getVisibility() == View.VISIBLE ? "A" : "");
    }

    static Intent clickAndGetStarted(OrderDetailActivity activity, View view) {
        view.performClick();
        // Drains the main looper so the click's work runs before the started intent is read; the
        // result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private int statOnServer(int id) {
        return Backend.post(app, new AppRequest.Build("Custom/Requires/Detail.ashx").addParam("ID", id + "").create())
                .resultsToArray(OrderInfo.class)[0].Stat;
    }

    @Test
    public void eachOrderTypeOpensItsOwnDetailPage() {
        backend.signIn(app, "13800000000");
        // Each row gives the id, fragment class, product label, status label and bar letters; for
        // example 1001 is a lawsuit in progress showing UR, and 1004 a completed consultation with
        // no bar.
        Object[][] cases = {
                {1001, DaguansiDetailFragment.class, "打官司", "进行中", "UR"},
                {1002, DaishuDetailFragment.class, "代书服务", "待评价", "A"},
                {1003, MediateDetailFragment.class, "人民调解", "待受理", "UR"},
                {1004, ConsultDetailFragment.class, "免费咨询", "已完成", ""},
                {1005, OrderInfoFragmentBinder.class, "法律顾问", "已撤销", ""},
                {1007, OrderDetailFragment.class, "行政调解", "待受理", "UR"},
        };
        for (Object[] c : cases) {
            // a deep link (app://requires/ID) passes the id as text
            OrderDetailActivity_ activity = open(new Intent(app, OrderDetailActivity_.class).putExtra("ID", c[0].toString()));
            assertEquals(c[1], page(activity).getClass());
            assertEquals(c[2], text(activity, R.id.productValue));
            assertEquals(c[3], text(activity, R.id.statusValue));
            // The message names the order, so a failing row can be found.
            assertEquals("order " + c[0], c[4], bar(activity));
        }
    }

    @Test
    public void aNewOrderNumberedPastTheIntRangeOpens() {
        backend.signIn(app, "13800000000");
        // A free consultation created now gets an id past the int range, which the page must still
        // open from a long extra.
        Backend.post(app, new AppRequest.Build("Custom/Requires/Mfzx.ashx").addParam("LawyerID", "0")
                .addParam("Contents", "免费咨询").create());
        OrderInfo order = Backend.post(app, new AppRequest.Build("Custom/Requires/List.ashx").addParam("Stat", "100")
                .addParam("Pages", "1").create()).resultsToArray(OrderInfo.class)[0];
        // Guards the premise: if the new id fit in an int, the test would no longer cover the
        // overflow.
        assertTrue(order.ID > Integer.MAX_VALUE);
        assertEquals("免费咨询", text(open(app, order.ID), R.id.productValue));
    }

    @Test
    public void lawyerOrderOpensAttachmentsLawyerAndCall() {
        backend.signIn(app, "13800000000");
        OrderDetailActivity_ activity = open(app, 1001);
        View root = page(activity).getView();
        assertEquals("王建国", text(activity, R.id.laywerName));

        ViewGroup images = root.findViewById(R.id.image_container);
        // The first attachment thumbnail opens the photo pager with one image, whose URL ends in
        // the stored file's path.
        Intent photos = clickAndGetStarted(activity, images.getChildAt(0));
        assertEquals("com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity", photos.getComponent().getClassName());
        assertEquals(1, photos.getStringArrayExtra("images").length);
        assertTrue(photos.getStringArrayExtra("images")[0].endsWith("/img/file1.png"));

        // Tapping the lawyer's name opens that lawyer's page with LsUid 1.
        Intent lawyer = clickAndGetStarted(activity, root.findViewById(R.id.laywerName));
        assertEquals("com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_",
                lawyer.getComponent().getClassName());
        assertEquals(1, lawyer.getIntExtra("LsUid", 0));

        // CALL_PHONE is granted before the tap, and the expected result is a direct ACTION_CALL to
        // the lawyer's number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = clickAndGetStarted(activity, root.findViewById(R.id.callBtn));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
    }

    @Test
    public void mediationOrderOpensPartiesBodiesMediatorFilesAndVideo() {
        backend.signIn(app, "13800000000");
        OrderDetailActivity_ activity = open(app, 1003);
        View root = page(activity).getView();
        // span2Bg holds the party rows: two for order 1003, and three for 1007, whose third row is
        // the administrative body.
        ViewGroup parties = root.findViewById(R.id.span2Bg);
        assertEquals(2, parties.getChildCount());
        // The second party row opens the person page, carrying that party as a MediatePersonInfo.
        Intent person = clickAndGetStarted(activity, parties.getChildAt(1));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.ApplicantPersonInfoActivity_",
                person.getComponent().getClassName());
        assertEquals("李四", ((MediatePersonInfo) person.getSerializableExtra("mediate")).name);
        Intent mediator = clickAndGetStarted(activity, root.findViewById(R.id.tjyLabel));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.MediatorDetailActivity_",
                mediator.getComponent().getClassName());
        // The mediator link carries the mediator id 701 as an int extra.
        assertEquals(701, mediator.getIntExtra("id", 0));
        Intent files = clickAndGetStarted(activity, root.findViewById(R.id.fileBtn));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.OrderFilesActivity_",
                files.getComponent().getClassName());
        // The files and video screens both receive the whole order, checked here by its ID.
        assertEquals(1003, ((OrderInfo) files.getSerializableExtra("orderInfo")).ID);
        Intent video = clickAndGetStarted(activity, root.findViewById(R.id.videoBtn));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.VideoMediateActivity_",
                video.getComponent().getClassName());
        assertEquals(1003, ((OrderInfo) video.getSerializableExtra("orderInfo")).ID);

        // Order 1007 has a company applicant and an administrative body, and each opens its own
        // info page.
        OrderDetailActivity_ admin = open(app, 1007);
        parties = page(admin).getView().findViewById(R.id.span2Bg);
        assertEquals(3, parties.getChildCount());
        Intent company = clickAndGetStarted(admin, parties.getChildAt(1));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.ApplicantCompanyInfoActivity_",
                company.getComponent().getClassName());
        Intent body = clickAndGetStarted(admin, parties.getChildAt(2));
        assertEquals("com.alririx.shangfayun.ui.activity.mediate_service.XzjgInfoActivity_",
                body.getComponent().getClassName());
        assertEquals("区人力资源和社会保障局", ((MediationCommittee) body.getSerializableExtra("mediate")).O_name);
    }

    @Test
    public void revokeAsksThenRevokesOnTheServerAndReloads() {
        backend.signIn(app, "13800000000");
        EventBus.getDefault().register(events);
        OrderDetailActivity_ activity = open(app, 1001);
        // The secondary button is revoke; it asks first through an AlertDialog, and the positive
        // button is tapped to send the request.
        activity.secondaryButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The page is rebuilt after revoking, so this waits for Stat -1, a fragment with its view
        // and the revoked label together.
        Backend.await(() -> activity.orderInfo.Stat == -1 && page(activity) != null && page(activity).getView() != null
                && "已撤销".equals(text(activity, R.id.statusValue)));
        // Exactly one OrderOperationEvent per revoke.
        assertEquals(1, events.posted.size());
        assertEquals("", bar(activity));
        // -1 is stored on the server, not only shown.
        assertEquals(-1, statOnServer(1001));
    }

    @Test
    public void urgeShowsTheSubmittedDialog() {
        backend.signIn(app, "13800000000");
        OrderDetailActivity_ activity = open(app, 1003);
        activity.primaryButton.performClick();
        // The urge result is confirmed by a dialog with the submitted text, not by a toast.
        Backend.await(() -> Backend.dialogShows("催办申请已提交成功，请稍等。"));
    }

    @Test
    public void revokingAnOrderThatIsNotTheUsersIsRefused() {
        // 李四 is the respondent of 张三's mediation 1003: he may see it, but not revoke it.
        backend.signIn(app, "13900000000");
        EventBus.getDefault().register(events);
        OrderDetailActivity_ activity = open(app, 1003);
        // The signed-in user sees no buttons, so revoke is called through the static method to
        // check that the server refuses it.
        assertEquals("", bar(activity));
        OrderDetailActivity.revokeRequire(activity);
        // The refusal comes back as a toast, and no event may be posted.
        Backend.await(() -> "无权操作该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.posted.isEmpty());
        // Stat 9 on the server shows the order was not revoked, since the successful revoke above
        // stored -1.
        assertEquals(9, statOnServer(1003));
    }
}
