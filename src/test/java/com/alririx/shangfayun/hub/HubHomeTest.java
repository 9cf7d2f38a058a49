/*
 * Runs the home screen under Robolectric against a Backend rule that answers the app's requests,
 * with RealTabHost shadows in place of the usual tab host. Each test builds HomeActivity_ on a
 * chosen tab through the "home_tab" extra and signs in through the backend where the tab needs a
 * user. It then waits with waitFor for asynchronous loads before checking fragments, lists and the
 * activities they start. row() scrolls a RecyclerView so the wanted position has a bound view, and
 * started() reads the class of the next started activity. One test redirects System.out to read
 * the backend's log, and restore() puts the stream back.
 */
package com.alririx.shangfayun.hub;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.StartApp;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.PushMessage;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.HomeActivity_;
import com.alririx.shangfayun.ui.activity.LoginActivity_;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity_;
import com.alririx.shangfayun.ui.activity.main.PufaActivity_;
import com.alririx.shangfayun.ui.activity.main.PufaListActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity_;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity_;
import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity_;
import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity_;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import app.home.page.BaseOrderListFragment;
import app.home.page.DemandFragment;
import app.home.page.HomeFragment;
import app.home.page.LoginPromptFragment;
import app.home.page.PersonalCenterFragment;
import app.home.page.PushMessageFragment;
import app.home.page.PushMessageScreen;
import app.home.page.PushRefreshListener;

import static com.alririx.shangfayun.StartApp.idle;
import static com.alririx.shangfayun.StartApp.tab;
import static com.alririx.shangfayun.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen and the job of each of its four tabs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class HubHomeTest {

    // JUnit makes a new test instance for each method, so each test gets its own Backend.
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    // The real output stream, kept so restore() can undo the redirect made in the banner test.
    private final PrintStream stdout = System.out;
    // Kept from home() so a test can pause and resume the same activity.
    private ActivityController<HomeActivity_> controller;

    @After
    public void restore() {
        // As an @After step it runs even when a test fails, so a redirect cannot outlive its test.
        System.setOut(stdout);
    }

    private HomeActivity_ home(int tab) {
        // setup() runs the activity to resumed, and idle() then lets the tab's fragment finish its
        // own posted work.
        controller = Robolectric.buildActivity(HomeActivity_.class, new Intent(app, HomeActivity_.class).putExtra("home_tab", tab)).setup();
        idle();
        return controller.get();
    }

    private static String started(HomeActivity_ home) {
        // Each call takes the oldest start not yet read, so consecutive calls check consecutive
        // starts.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.listView);
    }

    private static View row(RecyclerView list, int position) {
        // A position off screen has no view holder, so it is scrolled into view and laid out
        // first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeTabShowsBannersAndOpensProducts() {
        // The backend's log tells which images were fetched.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush passes each line into the buffer at once, so the matcher below sees requests
        // as soon as they are logged.
        System.setOut(new PrintStream(log, true));
        HomeActivity_ home = home(0);
        HomeFragment page = (HomeFragment) tab(home);
        // Before the banners arrive an empty list turns pages without a division by zero.
        page.new BannerPageChangeListener().onPageSelected(7);
        // Polls until the three banners have arrived.
        waitFor(() -> page.bannerAdapter.getRealCount() == 3);
        // There is one indicator dot per real banner: three banners give three dots.
        assertEquals(3, page.pageIndicator.getChildCount());
        // The banner strip has its 180dp, so its images are loaded from the backend.
        assertEquals(Math.round(180 * app.getResources().getDisplayMetrics().density), page.bannerPager.getHeight());
        // (?s) lets the dot match line breaks, so the request line is found anywhere in the log.
        waitFor(() -> log.toString().matches("(?s).*GET /img/banner\\d+\\.png.*"));
        RecyclerView grid = list(page.getView());
        // Entries start at position 1, as row(grid, 1) shows, so the count is one leading item
        // plus nine entries.
        assertEquals(1 + 9, grid.getAdapter().getItemCount());

        View pufa = row(grid, 1);
        assertEquals("普法讲堂", ((TextView) pufa.findViewById(R.id.text)).getText().toString());
        pufa.performClick();
        assertEquals(PufaActivity_.class.getName(), started(home));
        // 打官司 needs a signed-in user: the login screen comes first.
        row(grid, 8).performClick();
        assertEquals(LoginActivity_.class.getName(), started(home));

        backend.signIn(app, "13800000000");
        // After sign-in, the same row leads straight to its service.
        row(grid, 8).performClick();
        assertEquals(DaguansiActivity_.class.getName(), started(home));
    }

    @Test
    public void signedOutTabsPromptForLoginAndAreRebuiltAfterIt() {
        HomeActivity_ home = home(0);
        // Tabs 1 to 3 all need a user, so while signed out each shows the login prompt under its
        // own tab title.
        for (int i = 1; i < 4; i++) {
            home.tabHost.setCurrentTab(i);
            idle();
            assertTrue(tab(home) instanceof LoginPromptFragment);
            assertEquals(home.tabTitles[i], ((TextView) tab(home).getView().findViewById(R.id.base_title)).getText().toString());
        }
        // The loop ends on tab 3, so this is that tab's login button.
        tab(home).getView().findViewById(R.id.submitBtn).performClick();
        assertEquals(LoginActivity_.class.getName(), started(home));

        backend.signIn(app, "13800000000");
        // Pausing and resuming lets the activity notice the sign-in and rebuild its tabs, keeping
        // the current tab at 3.
        controller.pause().resume();
        idle();
        assertEquals(3, home.tabHost.getCurrentTab());
        assertTrue(tab(home) instanceof PersonalCenterFragment);
        // A tap on the tab widget goes through its click handling, not through setCurrentTab.
        home.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        assertTrue(tab(home) instanceof PushMessageScreen);
    }

    private PushMessage serverMessage(int id) {
        // Only page 1 of the list is searched, and an id not found there fails the test.
        List<PushMessage> all = Backend.post(app, new AppRequest.Build("Custom/Push/List.ashx").addParam("Pages", "1").create())
                .resultsToList(PushMessage.class);
        for (PushMessage m : all) {
            if (m.ID == id) {
                return m;
            }
        }
        throw new AssertionError("no message " + id);
    }

    @Test
    public void messagesAreGroupedByDayAndOpenedOnTap() {
        backend.signIn(app, "13800000000");
        HomeActivity_ home = home(1);
        PushMessageScreen page = (PushMessageScreen) tab(home);
        waitFor(() -> StartApp.listShown(page));
        RecyclerView messages = list(page.getView());
        // Day headers start each day; within a day the rows follow without one.
        View first = row(messages, 0);
        assertEquals("2024年05月28日", ((TextView) first.findViewById(R.id.timeLabel)).getText().toString());
        PushMessage lecture = (PushMessage) row(messages, 1).getTag();
        assertEquals(901, lecture.ID);
        // Positions 0 and 2 have the type of a row that opens a day, and position 1 the type of a
        // row without a header.
        assertEquals(3, messages.getAdapter().getItemViewType(0));
        assertEquals(1, messages.getAdapter().getItemViewType(1));
        assertEquals(3, messages.getAdapter().getItemViewType(2));
        // The flag view is taken before the tap so the same view can be checked after it.
        View unread = row(messages, 1).findViewById(R.id.unReadFlag);
        assertEquals(View.VISIBLE, unread.getVisibility());

        // A tap marks the message read on the server and opens its link (app://pufa).
        row(messages, 1).performClick();
        assertEquals(View.GONE, unread.getVisibility());
        assertEquals(PufaListActivity_.class.getName(), started(home));
        // The read mark reaches the server asynchronously, so the test polls until message 901 has
        // IsLook 1.
        waitFor(() -> serverMessage(901).IsLook == 1);

        // A web link opens the web page.
        row(messages, 0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), web.getComponent().getClassName());
        // Only the end of the url is checked, so the test does not depend on the backend's base
        // address.
        assertTrue(web.getStringExtra("url").endsWith("page/article/102"));

        // An order link opens the order, whatever the size of its ID.
        PushMessageFragment.openLink(page, "app://requires/1300001000070237");
        // 1300001000070237 is beyond the int maximum of 2147483647, so the ID must travel as a
        // long to arrive whole.
        assertEquals(1300001000070237L, shadowOf(home).getNextStartedActivity().getLongExtra("ID", 0));

        // A home link switches the tab.
        PushMessageFragment.openLink(page, "app://home/3");
        // Link number 3 selects tab index 2, so the numbers in home links count from 1.
        assertEquals(2, home.tabHost.getCurrentTab());
    }

    @Test
    public void messagesThatFailToLoadComeOnRefresh() {
        backend.signIn(app, "13800000000");
        // Points base_url at a local port where the test expects the first load to fail.
        System.setProperty("base_url", "http://127.0.0.1:9/");
        HomeActivity_ home = home(1);
        PushMessageScreen page = (PushMessageScreen) tab(home);
        // loadState 2 is the value the page reaches after the failed load, with no messages shown.
        waitFor(() -> page.loadState == 2);
        assertTrue(page.messages.isEmpty());
        // With base_url back on the backend, a refresh must fill the list and leave loadState at
        // -1.
        System.setProperty("base_url", backend.server.baseUrl());
        new PushRefreshListener(page).onRefresh();
        waitFor(() -> !page.messages.isEmpty() && page.loadState == -1);

        // A refresh that the server refuses (the session has run out) keeps the messages shown.
        int shown = page.messages.size();
        // A wrong SignKey makes the server refuse the refresh.
        AppGlobal.mUser.SignKey = "expired";
        new PushRefreshListener(page).onRefresh();
        waitFor(() -> page.loadState == 2);
        assertEquals(shown, page.messages.size());
    }

    @Test
    public void demandTabListsTheOrdersOfEachSite() {
        backend.signIn(app, "13800000000");
        // Four more orders: eleven in all, so the 全部 list has a second page.
        for (int i = 1; i <= 4; i++) {
            Backend.post(app, new AppRequest.Build("Custom/Requires/Mfzx.ashx").addParam("LawyerID", "0")
                    .addParam("Contents", "免费咨询" + i).create());
        }
        HomeActivity_ home = home(2);
        DemandFragment page = (DemandFragment) tab(home);
        // Waits for the sites, the first child list fragment and that fragment's list to be shown.
        waitFor(() -> page.sites != null && page.getChildFragmentManager().getFragments().size() > 0
                && StartApp.listShown(page.getChildFragmentManager().getFragments().get(0)));
        ViewGroup tabs = page.getView().findViewById(R.id.indicator);
        // There is one indicator tab per site.
        assertEquals(page.sites.size(), tabs.getChildCount());
        String all = "全部(" + page.sites.get(0).Count + ")";
        assertEquals(all, ((TextView) tabs.getChildAt(0).findViewById(R.id.text)).getText().toString());

        BaseOrderListFragment first = (BaseOrderListFragment) page.getChildFragmentManager().getFragments().get(0);
        assertEquals(11, page.sites.get(0).Count);
        // A page holds 10 orders, so 11 orders give 10 on page 1 and the last one on page 2.
        assertEquals(10, first.orders.size());
        // The first swipe to the bottom asks for page 2, which brings the last order.
        list(first.getView()).scrollBy(0, 100000);
        // loadState reads 1 right after the scroll, and pageIndex reaches -1 once the second page
        // is in.
        assertEquals(1, first.loadState);
        waitFor(() -> first.pageIndex == -1);
        assertEquals(11, first.orders.size());
        OrderInfo order = first.orders.get(0);
        row(list(first.getView()), 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The row's order id reaches the detail screen as the long extra "ID" that
        // OrderDetailActivity_ reads.
        assertEquals(order.ID, detail.getLongExtra("ID", 0));

        // A tap on the 已完成 tab shows that site's orders only.
        int done = 4;
        // Checking the title makes sure index 4 points at the intended site.
        assertEquals("已完成", page.sites.get(done).Title);
        tabs.getChildAt(done).performClick();
        idle();
        assertEquals(done, page.pager.getCurrentItem());
        // The pager can hold several list fragments, so the one for position 4 is found by its
        // position field.
        waitFor(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (((BaseOrderListFragment) f).position == done) {
                    return ((BaseOrderListFragment) f).pageIndex == -1;
                }
            }
            return false;
        });
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            BaseOrderListFragment list = (BaseOrderListFragment) f;
            if (list.position == done) {
                // That list must hold exactly the site's count, and every order must have the
                // status 已完成.
                assertEquals(page.sites.get(done).Count, list.orders.size());
                for (OrderInfo o : list.orders) {
                    assertEquals("已完成", o.mStatName);
                }
            }
        }
    }

    @Test
    public void personalTabShowsTheProfileAndItsPages() {
        backend.signIn(app, "13800000000");
        HomeActivity_ home = home(3);
        PersonalCenterFragment page = (PersonalCenterFragment) tab(home);
        // The profile loads asynchronously, and the name and mobile shown come from the signed-in
        // account.
        waitFor(() -> page.profile != null);
        assertEquals("张三", page.nameView.getText().toString());
        assertEquals("13800000000", page.mobileView.getText().toString());
        // Each entry of the personal page opens its own screen, checked one start at a time.
        page.getView().findViewById(R.id.span1Bg).performClick();
        assertEquals(MyProfileActivity_.class.getName(), started(home));
        page.getView().findViewById(R.id.shoucangLabel).performClick();
        assertEquals(CollectionLaywersActivity_.class.getName(), started(home));
        page.getView().findViewById(R.id.aboutLabel).performClick();
        assertEquals(AboutActivity_.class.getName(), started(home));
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity_ home = home(0);
        // The first back press only shows the exit toast, and a second one finishes the activity.
        home.onBackPressed();
        assertEquals(app.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
