package com.alririx.shangfayun.ui.activity.personal;

import android.os.Looper;
import android.widget.TextView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的积分 lists the signed-in user's point records from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPointsTest {

    @Rule
    public Backend backend = new Backend();

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
