/*
 * Checks that the favourite-lawyers list drops a lawyer whose favourite state is toggled
 * elsewhere. The list loads two lawyers from the Backend rule, and a row tap starts the detail
 * screen with that lawyer's LsUid. While the list is paused, the test performs the detail screen's
 * toggle itself, on the server and then on the event bus. After resume, both the live list and a
 * freshly opened one show one lawyer.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.content.Intent;
import android.os.Looper;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.ui.activity.main.InfopersonScreens;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的律师 lists the user's favourite lawyers, opens one, and follows the detail screen's toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFavouritesTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    /**
     * Advances the main looper by 50 ms so pending layout passes run and the list's view holders
     * exist before rows are tapped or counted.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void favouritesDropALawyerUnfavouritedOnItsDetailScreen() {
        backend.signIn(RuntimeEnvironment.getApplication(), "13800000000");
        ActivityController<CollectionLaywersActivity_> controller =
                screens.controller(CollectionLaywersActivity_.class, null);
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
        // Pausing puts the list in the state it would be in while the detail screen covers it
        // during the toggle.
        controller.pause();

        // what the detail screen does on its favourite toggle: Custom/Lawyer/Sc.ashx, then the new state on the bus
        AppResponse toggled = Backend.post(a, new AppRequest.Build("Custom/Lawyer/Sc.ashx")
                .addParam("LsUid", String.valueOf(lawyer)).create());
        EventBus.getDefault().post(toggled.resultsToArray(LaywerDetail.class)[0]);

        // On resume, the list is expected to have applied the bus event, leaving only the other
        // lawyer.
        controller.resume();
        frame();
        assertEquals(1, a.laywers.size());
        assertNotEquals(lawyer, a.laywers.get(0).LsUid);

        CollectionLaywersActivity_ fresh = screens.open(CollectionLaywersActivity_.class);
        // A freshly opened screen reads the server again. The test waits for its currentPage to
        // reach -1 before counting the rows.
        Backend.await(() -> fresh.currentPage == -1);
        assertEquals(1, fresh.laywers.size());
    }

}
