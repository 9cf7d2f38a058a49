/*
 * Opens seeded orders on the detail page as a signed-in user, taps appraise and drives the lawyer
 * or mediator appraisal screen that the page starts. Each test first submits with nothing chosen
 * to see the refusal toast, then fills the form and submits again. finishAndReturn waits for the
 * appraisal to finish with RESULT_OK, hands that result to the detail page, and waits for the
 * reloaded order to show as completed with no bottom bar. The server's stored Stat is then checked
 * to be 1. Opening, reading and clicking go through the helpers in OrdersDetailTest.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;


import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Appraisals opened from the order detail page, submitted to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAppraisalTest {

    /**
     * A new rule per test instance, whose server already holds orders 1002 and 1006 used below.
     */
    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads Stat from the server's detail response rather than from the screen, so the change is
     * shown to be stored.
     */
    private int statOnServer(int id) {
        return Backend.post(app, new AppRequest.Build("Custom/Requires/Detail.ashx").addParam("ID", id + "").create())
                .resultsToArray(OrderInfo.class)[0].Stat;
    }

    /** Submits, then hands the appraisal's result back to the detail page, which loads the order again. */
    private void finishAndReturn(OrderDetailActivity_ detail, Activity appraisal, Intent started) {
        Backend.await(appraisal::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(appraisal).getResultCode());
        // The detail page reloads only on this result; it is passed with no data.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, null);
        // Stat 1 together with the completed label shows that the page fetched the order again
        // after the result.
        Backend.await(() -> detail.orderInfo.Stat == 1 && "已完成".equals(OrdersDetailTest.text(detail, R.id.statusValue)));
        // A completed order shows no bottom bar at all.
        assertEquals("", OrdersDetailTest.bar(detail));
    }

    @Test
    public void lawyerAppraisalFromTheDetailPage() {
        backend.signIn(app, "13800000000");
        OrdersDetailTest.Events events = new OrdersDetailTest.Events();
        // Collects OrderOperationEvents; exactly one is expected from the submission.
        EventBus.getDefault().register(events);
        OrderDetailActivity_ detail = OrdersDetailTest.open(app, 1002);
        Intent started = OrdersDetailTest.clickAndGetStarted(detail, detail.appraiseButton);
        assertEquals(LaywerAppraisalActivity_.class.getName(), started.getComponent().getClassName());
        // The appraisal screen gets the order id as a long extra named xqId.
        assertEquals(1002, started.getLongExtra("xqId", 0));

        LaywerAppraisalActivity_ appraisal = Robolectric.buildActivity(LaywerAppraisalActivity_.class, started).setup().get();
        // The lawyer's name must have loaded before rating, so the screen has its order.
        Backend.await(() -> "张晓燕".contentEquals(appraisal.laywerName.getText()));
        // A zero rating must be refused with a prompt to choose a score.
        appraisal.appraisalBar.setRating(0);
        appraisal.findViewById(R.id.submitBtn).performClick();
        Backend.await(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));

        appraisal.appraisalBar.setRating(4);
        appraisal.findViewById(R.id.submitBtn).performClick();
        finishAndReturn(detail, appraisal, started);
        assertEquals(1, events.posted.size());
        assertEquals(1, statOnServer(1002));
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void mediatorAppraisalFromTheDetailPage() {
        backend.signIn(app, "13800000000");
        OrderDetailActivity_ detail = OrdersDetailTest.open(app, 1006);
        Intent started = OrdersDetailTest.clickAndGetStarted(detail, detail.appraiseButton);
        assertEquals(MediatorAppraisalActivity_.class.getName(), started.getComponent().getClassName());

        MediatorAppraisalActivity_ appraisal = Robolectric.buildActivity(MediatorAppraisalActivity_.class, started).setup().get();
        appraisal.findViewById(R.id.submitBtn).performClick();
        // Runs queued main-looper work before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能空选", ShadowToast.getTextOfLatestToast());

        ((RadioButton) appraisal.findViewById(R.id.answer1_1)).setChecked(true);
        ((RadioButton) appraisal.findViewById(R.id.answer2_2)).setChecked(true);
        ((RadioButton) appraisal.findViewById(R.id.answer3_1)).setChecked(true);
        ((EditText) appraisal.findViewById(R.id.des_value)).setText("调解员很耐心");
        // All three questions answered plus a description, then the same finish path as the lawyer
        // case.
        appraisal.findViewById(R.id.submitBtn).performClick();
        finishAndReturn(detail, appraisal, started);
        assertEquals(1, statOnServer(1006));
    }
}
