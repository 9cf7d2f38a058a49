/*
 * Walks the lawyer-picking screens against the Backend rule's server, with a user signed in before
 * each test. The chain test opens the community list for a result, filters by street and follows
 * each startedForResult intent into the next screen. It then feeds each screen's result back into
 * the one before with receiveResult, until the community list finishes holding the chosen
 * LaywerDetail. The other tests open the law firm from the community header, page and refresh the
 * full lawyer list, and toggle a favourite. During the favourite test the test instance is on the
 * default EventBus, and it checks the server's state through serverIsSc.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Lawfirm;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;
import com.alririx.shangfayun.ui.activity.shequ.LawfirmDetailActivity_;
import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.alririx.shangfayun.ui.activity.laywer_service.LawyerServicesTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a lawyer (communities → community lawyers → detail → back), the law firm, the lawyer list, favourites. */
@RunWith(RobolectricTestRunner.class)
public class LawyerPickerTest {
    @Rule
    public Backend backend = new Backend();

    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "13800000000");
    }

    /**
     * A RecyclerView creates view holders only after layout. Measuring with spec 0 (UNSPECIFIED)
     * and laying out at 1080 by 5000 leaves room for the rows clicked here, up to position 7, so
     * findViewHolderForAdapterPosition does not return null.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.listView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void chosenLawyerComesBackThroughCommunityAndLawyers() {
        ShequActivity_ shequ = Robolectric.buildActivity(ShequActivity_.class,
                ShequActivity_.intent(app).setHasResult(true).get()).setup().get();
        // Three communities load before the street filter is applied.
        Backend.await(() -> shequ.adapter.getItemCount() == 3);
        // street filter: 西城街道 keeps one community
        shequ.rightView.performClick();
        AlertDialog streets = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem picks by position: item 2, the third entry, is the street the button then
        // shows as its label.
        shadowOf(streets).clickOnItem(2);
        assertEquals("西城街道", shequ.rightView.getText().toString());
        assertEquals(1, shequ.adapter.getItemCount());
        list(shequ).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toLawyers = startedForResult(shequ, 1);
        assertEquals(2, toLawyers.getIntExtra("communityID", 0));

        ShequLaywersActivity_ lawyers = Robolectric.buildActivity(ShequLaywersActivity_.class, toLawyers).setup().get();
        // The lawyers and the header load separately, and a non-null header tag is the sign the
        // test uses that the header's data has arrived, so both are awaited.
        Backend.await(() -> lawyers.laywers.size() == 2 && lawyers.headerView.getTag() != null);
        assertEquals("西城律师事务所", ((TextView) lawyers.headerView.findViewById(R.id.text1)).getText().toString());
        // Row 1 is the lawyer with LsUid 5.
        list(lawyers).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = startedForResult(lawyers, 1);
        assertEquals(5, toDetail.getIntExtra("LsUid", 0));

        LaywerDetailActivity_ detail = Robolectric.buildActivity(LaywerDetailActivity_.class, toDetail).setup().get();
        Backend.await(() -> detail.detail != null);
        assertEquals("陈静", detail.nameView.getText().toString());
        assertEquals("所在律所：西城律师事务所", detail.officeView.getText().toString());
        // Appointing finishes the detail screen with RESULT_OK and the chosen lawyer in its result
        // intent.
        detail.appointButton.performClick();
        assertTrue(detail.isFinishing());
        Intent choice = shadowOf(detail).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Results are delivered by hand: each screen that receives RESULT_OK finishes and passes
        // the intent on, so the community list ends up holding the LaywerDetail for LsUid 5.
        shadowOf(lawyers).receiveResult(toDetail, Activity.RESULT_OK, choice);
        assertTrue(lawyers.isFinishing());
        shadowOf(shequ).receiveResult(toLawyers, Activity.RESULT_OK, shadowOf(lawyers).getResultIntent());
        assertTrue(shequ.isFinishing());
        LaywerDetail back = (LaywerDetail) shadowOf(shequ).getResultIntent().getSerializableExtra("LaywerDetail");
        assertEquals(5, back.LsUid);
    }

    @Test
    public void lawFirmOpensFromTheCommunityHeader() {
        ShequLaywersActivity_ lawyers = Robolectric.buildActivity(ShequLaywersActivity_.class,
                new Intent(app, ShequLaywersActivity_.class).putExtra("communityID", 1)).setup().get();
        Backend.await(() -> lawyers.headerView.getTag() != null && lawyers.laywers.size() == 4);
        lawyers.headerView.performClick();
        Intent toFirm = startedForResult(lawyers, 1);
        LawfirmDetailActivity_ firm = Robolectric.buildActivity(LawfirmDetailActivity_.class, toFirm).setup().get();
        assertEquals("东城律师事务所", firm.name.getText().toString());
        assertEquals("责任律师：王建国", firm.remark.getText().toString());
        assertTrue(firm.content.getText().toString().contains("免费法律咨询"));
        assertTrue(toFirm.getSerializableExtra("lawfirm") instanceof Lawfirm);
    }

    @Test
    public void lawyerListShowsEveryLawyerAndOpensDetail() {
        LaywerListActivity_ lawyers = Robolectric.buildActivity(LaywerListActivity_.class).setup().get();
        Backend.await(() -> lawyers.laywers.size() == 8);
        // After all eight lawyers load, the list sets pageIndex to -1 and shows no_more, which the
        // test reads as no further page.
        assertEquals(-1, lawyers.pageIndex);
        assertEquals(app.getString(R.string.no_more), lawyers.loadingText.getText().toString());
        // pull to refresh loads page 1 again
        lawyers.refreshLayout.setRefreshing(true);
        // Refreshing is set first, so the wait for it to turn false shows the listener's reload
        // has finished; the size staying at 8 shows the reload replaced the list rather than
        // appending to it.
        new app.ui.listener.laywer.LaywerListRefreshListener(lawyers).onRefresh();
        Backend.await(() -> !lawyers.refreshLayout.isRefreshing());
        assertEquals(8, lawyers.laywers.size());
        list(lawyers).findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(8, startedForResult(lawyers, 1).getIntExtra("LsUid", 0));
    }

    /**
     * Holds the LaywerDetail posts seen on the default bus while this instance is registered,
     * which happens only inside favouriteToggles.
     */
    private final List<LaywerDetail> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LaywerDetail detail) {
        events.add(detail);
    }

    @Test
    public void favouriteToggles() {
        EventBus.getDefault().register(this);
        try {
            LaywerDetailActivity_ detail = Robolectric.buildActivity(LaywerDetailActivity_.class,
                    new Intent(app, LaywerDetailActivity_.class).putExtra("LsUid", 2)).setup().get();
            Backend.await(() -> detail.detail != null);
            detail.callButton.performClick();
            // The call button starts an intent whose data is the lawyer's tel: URI.
            assertEquals("tel:13700000002", shadowOf(detail).getNextStartedActivity().getDataString());
            CheckBox box = detail.collectBox;
            assertFalse(box.isChecked());
            box.performClick();
            Backend.await(() -> events.size() == 1);
            assertTrue(box.isChecked());
            // Each completed toggle posts the lawyer with its new IsSc, and the screen's checkbox
            // and the server's value must agree with it.
            assertEquals(1, events.get(0).IsSc);
            assertEquals(1, serverIsSc(2));

            // un-collecting asks first: cancel keeps it
            box.performClick();
            androidx.appcompat.app.AlertDialog cancel = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The negative button cancels, and the wait lets its handling finish before the box
            // and the server are read.
            cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Backend.await(() -> !cancel.isShowing());
            assertTrue(box.isChecked());
            assertEquals(1, serverIsSc(2));
            // confirm drops it
            box.performClick();
            androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Backend.await(() -> events.size() == 2);
            assertFalse(box.isChecked());
            assertEquals(0, serverIsSc(2));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads IsSc for the lawyer straight from the Detail endpoint's first result, so the check
     * does not depend on what the screen holds.
     */
    private int serverIsSc(int lsUid) {
        return Backend.post(app, new AppRequest.Build("Custom/Lawyer/Detail.ashx").addParam("LsUid", "" + lsUid).create())
                .resultsToArray(LaywerDetail.class)[0].IsSc;
    }
}
