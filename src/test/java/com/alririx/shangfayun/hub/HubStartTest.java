/*
 * Tests MainActivity_, the splash screen, with a server from the Backend rule. On a first start it
 * shows an agreement dialog: declining finishes with no next screen, while accepting stores
 * user_agreement_flag_key and starts HomeActivity_ between one and two seconds of looper time
 * later. A banner saved as JSON under launcher_info_key that falls inside its BTime to ETime
 * window is shown with a countdown from Djs; tapping it opens its link and the skip button opens
 * home. Outside the window, home follows without the banner.
 */
package com.alririx.shangfayun.hub;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.MainActivity_;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.ui.activity.AgreementActivity_;
import com.alririx.shangfayun.ui.activity.HomeActivity_;
import com.alririx.shangfayun.ui.activity.common.WebActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import app.util.DateUtil;
import app.util.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen: the first-start agreement and the saved banner with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class HubStartTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private static void wait(int seconds) {
        // idleFor moves the main looper's clock on and runs every task due in that span, so
        // delayed countdown work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; the intent is removed as it is read, so two calls
        // in a row see different starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static AlertDialog agreement() {
        // Casts the newest dialog to the AndroidX AlertDialog, which holds only while the
        // agreement is the latest dialog shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void declinedAgreementLeavesTheApp() {
        MainActivity_ splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Three seconds is longer than the delay after which acceptance opens home, so the null
        // start below shows that declining schedules none.
        wait(3);
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
        assertFalse(PrefUtil.getBoolean(app, "user_agreement_flag_key", false));
    }

    @Test
    public void acceptedAgreementIsKeptAndLinksOpenTheirPages() {
        MainActivity_ splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        TextView text = agreement().findViewById(R.id.text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds two clickable spans; the second is expected to open
        // WebActivity_ on page/agreement/2 under the server's base URL.
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "page/agreement/2", page.getStringExtra("url"));

        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling first lets any work posted by the click finish before the pref is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtil.getBoolean(app, "user_agreement_flag_key", false));
        wait(1);
        // Nothing has started after one second but home has after two, which places the delay
        // between one and two seconds of looper time.
        assertNull(started(splash));
        wait(1);
        assertEquals(HomeActivity_.class.getName(), started(splash));

        // The next start asks no more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity_.class).setup();
        // An unchanged count of shown dialogs proves the second start opened none once the flag
        // was stored.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The offsets are milliseconds from now: saveBanner(-60000, 60000) gives a window from one
     * minute ago to one minute ahead, formatted to the second. Setting the agreement flag keeps
     * the dialog from coming first.
     */
    private void saveBanner(long fromNow, long toNow) {
        PrefUtil.putBoolean(app, "user_agreement_flag_key", true);
        BannerInfo banner = new BannerInfo(0);
        banner.ImgUrl = backend.server.baseUrl() + "img/splash.png";
        banner.Url = backend.server.baseUrl() + "page/article/101";
        banner.BTime = DateUtil.format(new Date(System.currentTimeMillis() + fromNow), "yyyy-MM-dd HH:mm:ss");
        banner.ETime = DateUtil.format(new Date(System.currentTimeMillis() + toNow), "yyyy-MM-dd HH:mm:ss");
        banner.Djs = "5";
        PrefUtil.putString(app, "launcher_info_key", JsonUtil.gson.toJson(banner));
    }

    @Test
    public void savedBannerCountsDownAndOpensItsLink() {
        saveBanner(-60000, 60000);
        MainActivity_ splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        TextView countdown = splash.findViewById(R.id.text1);
        // Djs "5" is expected to show as 5S at once and as 4S after two seconds of looper time.
        assertEquals("5S", countdown.getText().toString());
        wait(2);
        assertEquals("4S", countdown.getText().toString());

        // A tap on the banner opens its link and stops the countdown; coming back opens home.
        splash.findViewById(R.id.logo).performClick();
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementActivity_.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url").endsWith("page/article/101"));
        // Ten seconds outlasts the five-second countdown, so a null start here shows the tap
        // stopped it.
        wait(10);
        assertNull(started(splash));
        shadowOf(splash).receiveResult(link, Activity.RESULT_CANCELED, null);
        assertEquals(HomeActivity_.class.getName(), started(splash));

        // 跳过 opens home at once.
        MainActivity_ again = Robolectric.buildActivity(MainActivity_.class).setup().get();
        again.findViewById(R.id.text2).performClick();
        assertEquals(HomeActivity_.class.getName(), started(again));
        // Skipping also finishes the splash instead of leaving it under home.
        assertTrue(again.isFinishing());
    }

    @Test
    public void bannerOutsideItsTimeIsNotShown() {
        saveBanner(-120000, -60000);
        MainActivity_ splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // When the banner is out of date, the countdown view is not in the layout at all, so
        // findViewById returns null rather than a hidden view.
        assertNull(splash.findViewById(R.id.text1));
        wait(2);
        // Without a banner, home has still started after two seconds of looper time.
        assertEquals(HomeActivity_.class.getName(), started(splash));
    }
}
