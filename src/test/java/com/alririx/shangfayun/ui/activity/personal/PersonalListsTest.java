package com.alririx.shangfayun.ui.activity.personal;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的律师 follows the lawyer detail's favourite toggle; 我的积分 lists the user's point records.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {

    @Rule
    public Backend backend = new Backend();

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void favouritesDropALawyerUnfavouritedOnItsDetailScreen() {
        backend.signIn(RuntimeEnvironment.getApplication(), "13800000000");
        ActivityController<CollectionLaywersActivity_> controller =
                Robolectric.buildActivity(CollectionLaywersActivity_.class).setup();
        CollectionLaywersActivity_ a = controller.get();
        Backend.await(() -> a.laywers.size() == 2);
        frame();
        assertEquals("我的律师", a.titleText.getText().toString());

        a.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_",
                detail.getComponent().getClassName());
        int lawyer = detail.getIntExtra("LsUid", 0);
        assertEquals(a.laywers.get(0).LsUid, lawyer);
        controller.pause();

        // what the detail screen does on its favourite toggle: Custom/Lawyer/Sc.ashx, then the new state on the bus
        AppResponse toggled = Backend.post(a, new AppRequest.Build("Custom/Lawyer/Sc.ashx")
                .addParam("LsUid", String.valueOf(lawyer)).create());
        EventBus.getDefault().post(toggled.resultsToArray(LaywerDetail.class)[0]);

        controller.resume();
        frame();
        assertEquals(1, a.laywers.size());
        assertNotEquals(lawyer, a.laywers.get(0).LsUid);

        CollectionLaywersActivity_ fresh = Robolectric.buildActivity(CollectionLaywersActivity_.class).setup().get();
        Backend.await(() -> fresh.currentPage == -1);
        assertEquals(1, fresh.laywers.size());
    }

    @Test
    public void pointsListShowsTheRecordsToTheEnd() {
        backend.signIn(RuntimeEnvironment.getApplication(), "13800000000");
        IntegralListActivity_ a = Robolectric.buildActivity(IntegralListActivity_.class).setup().get();
        Backend.await(() -> a.records.size() == 4);
        frame();
        assertEquals("我的积分", a.titleView.getText().toString());
        assertEquals(-1, a.pageIndex);
        assertEquals("评价免费咨询", a.records.get(0).Title);

        TextView points = a.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text3);
        assertEquals("-5", points.getText().toString());
        assertEquals(a.getColor(R.color.green), points.getCurrentTextColor());
        TextView footer = a.footerView.findViewById(R.id.text);
        assertEquals(a.getString(R.string.no_more), footer.getText().toString());
        // a tap on a record does nothing (it used to throw a ClassCastException)
        a.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(a.isFinishing());
    }
}
