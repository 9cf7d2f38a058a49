package com.alririx.shangfayun;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.hub.RealTabHost;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.page.HomeFragment;
import app.home.page.LoginPromptFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher, with the
 * backend replacement on loopback, as a new user would: the agreement, the countdown, the home
 * screen and its four tabs, then the same signed in as the seeded user 13800000000, and the screens
 * the home screen opens. It prints what each screen shows when run with -DstartApp=true:
 *
 *     mvn -o -q test -Dtest=StartApp -DstartApp=true
 *
 * Without the property it runs as a quiet test of the start path.
 */
@RunWith(RobolectricTestRunner.class)
// A tall phone screen, so that each list shows more of its rows.
@Config(qualifiers = "w360dp-h1280dp", shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    // Boolean.getBoolean reads a system property and is true only when it is "true".
    static final boolean PRINT = Boolean.getBoolean("startApp");

    /** The texts of the TextViews shown under root (buttons included), in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and views outside the window (a pager's other pages) are not shown.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines become spaces so each text prints on one line.
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void show(String screen, View root) {
        if (PRINT) {
            System.out.println("== " + screen);
            for (String text : texts(root)) {
                System.out.println("   " + text);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, moving the clock on so that delayed work runs. */
    public static void waitFor(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each check first moves the looper clock on 50 ms, so countdowns and other delayed
            // work run while real replies are awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    public static Fragment tab(HomeActivity_ home) {
        // Tab pages are added to the fragment manager under their tab tags.
        return home.getSupportFragmentManager().findFragmentByTag(home.tabHost.getCurrentTabTag());
    }

    public static boolean listShown(Fragment page) {
        if (page == null || page.getView() == null) {
            return false;
        }
        RecyclerView list = page.getView().findViewById(R.id.listView);
        // A page with no listView counts as shown; a list counts only once it holds more than one
        // item.
        return list == null || list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
    }

    /** Shows each tab in turn and waits until its content has loaded. */
    static void showTabs(HomeActivity_ home, String state) {
        for (int i = 0; i < home.tabTitles.length; i++) {
            home.tabHost.setCurrentTab(i);
            idle();
            final int index = i;
            waitFor(() -> {
                Fragment page = tab(home);
                if (page == null || page.getView() == null) {
                    return false;
                }
                // For the login prompt and the fourth tab, loaded means the username is filled in,
                // or the page has no username view.
                if (page instanceof LoginPromptFragment || index == 3) {
                    TextView name = page.getView().findViewById(R.id.username);
                    return name == null || name.getText().length() > 0;
                }
                // The third tab is ready once its indicator has children and the list of its first
                // child fragment is shown.
                if (index == 2) {
                    View indicator = page.getView().findViewById(R.id.indicator);
                    Fragment list = page.getChildFragmentManager().getFragments().isEmpty() ? null
                            : page.getChildFragmentManager().getFragments().get(0);
                    return ((ViewGroup) indicator).getChildCount() > 0 && listShown(list);
                }
                if (page instanceof HomeFragment) {
                    // The home page is ready once its banner holds real items.
                    return ((HomeFragment) page).bannerAdapter.getRealCount() > 0;
                }
                return listShown(page);
            });
            show("首页 / " + home.tabTitles[i] + " (" + state + ")", home.getWindow().getDecorView());
        }
    }

    /** Opens an intent started by the home screen and shows what its screen shows. */
    static void open(Intent intent, String name) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            // Twenty rounds of 100 ms looper time with short real sleeps: 2 s on the looper clock
            // for the screen's requests and delayed work.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            show(name + " -> " + cls.getSimpleName(), screen.getWindow().getDecorView());
        } catch (Throwable e) {
            if (PRINT) {
                System.out.println("== " + name + ": could not open " + intent.getComponent() + ": " + e);
            }
        }
    }

    @Test
    public void startFromTheLauncher() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show("启动页", splash.getWindow().getDecorView());

        // First start: the user agreement, until 我同意.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        show("用户协议", agreement.getWindow().getDecorView());
        ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The countdown, then the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class, next).setup();
        HomeActivity_ home = controller.get();
        // The version check: the backend offers a newer version, which may be put off.
        waitFor(() -> Backend.dialogShows("发现新版本2.0.0"));
        android.app.AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        show("版本更新", update.getWindow().getDecorView());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        showTabs(home, "未登录");

        // Signed in, the tabs are built again with their own pages.
        backend.signIn(home, "13800000000");
        // Pause and resume make the home screen rebuild its tabs for the signed-in user.
        controller.pause().resume();
        idle();
        showTabs(home, "已登录 13800000000");

        // The next start shows the splash banner saved from Pub/Banner.ashx, with its countdown.
        waitFor(() -> !PrefUtil.getString(app, "launcher_info_key", "").isEmpty());
        Activity again = Robolectric.buildActivity(launcher, launch).setup().get();
        show("第二次启动", again.getWindow().getDecorView());
        assertEquals(View.VISIBLE, again.findViewById(R.id.text2).getVisibility());
        // Everything below only prints; without the property the test ends here.
        if (!PRINT) {
            return;
        }

        // The screens the home screen opens: the product grid, 我的 and a 需求 row.
        home.tabHost.setCurrentTab(0);
        idle();
        RecyclerView grid = tab(home).getView().findViewById(R.id.listView);
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolled to first, because findViewHolderForAdapterPosition returns null for an item
            // that is not laid out.
            grid.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            String title = ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString();
            holder.itemView.performClick();
            open(shadowOf(home).getNextStartedActivity(), "首页 / " + title);
        }
        home.tabHost.setCurrentTab(3);
        idle();
        for (int id : new int[]{R.id.span1Bg, R.id.shoucangLabel, R.id.aboutLabel}) {
            View item = tab(home).getView().findViewById(id);
            item.performClick();
            // The first item has no text of its own, so it is printed as 我的资料.
            open(shadowOf(home).getNextStartedActivity(), "我的 / " + (item instanceof TextView ? ((TextView) item).getText() : "我的资料"));
        }
        home.tabHost.setCurrentTab(2);
        idle();
        Fragment orders = tab(home).getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = orders.getView().findViewById(R.id.listView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        open(shadowOf(home).getNextStartedActivity(), "需求 / 第一条");
    }
}
