/*
 * Verifies the points screen against the Backend rule's four records for the signed-in user, and
 * checks that the personal centre fragment starts it. The first test waits for the records and
 * lets a frame run so rows are bound. It then inspects the title, the paging state, a row's sign
 * and colour, and that tapping a row leaves the screen open. The second test hosts the fragment in
 * a bare activity and taps its points label.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.main.InfopersonScreens;

import app.home.page.PersonalCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的积分, opened from the personal centre, lists the signed-in user's point records from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPointsTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    /**
     * Runs 50 ms of main-looper work so the RecyclerView lays out and rows can be found by adapter
     * position.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void pointsListShowsTheRecordsToTheEnd() {
        backend.signIn(RuntimeEnvironment.getApplication(), "13800000000");
        IntegralListActivity_ a = screens.open(IntegralListActivity_.class);
        Backend.await(() -> a.records.size() == 4);
        frame();
        assertEquals("我的积分", a.titleView.getText().toString());
        // four records are fewer than a page: the list has reached its end
        assertEquals(-1, a.pageIndex);
        assertEquals(1, a.loading);
        assertEquals("评价免费咨询", a.records.get(0).Title);

        // Row 1 holds a deduction, and its -5 is expected in the green colour.
        TextView points = a.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text3);
        assertEquals("-5", points.getText().toString());
        assertEquals(a.getColor(R.color.green), points.getCurrentTextColor());
        // a tap on a record does nothing (it used to throw a ClassCastException)
        a.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void personalCentreOpensThePoints() {
        backend.signIn(RuntimeEnvironment.getApplication(), "13800000000");
        FragmentActivity host = screens.open(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views can be found right after
        // this call.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PersonalCenterFragment()).commitNow();
        host.findViewById(R.id.jifenLabel).performClick();
        assertEquals(IntegralListActivity_.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
