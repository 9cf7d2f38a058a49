/*
 * Opens the shared screens under Robolectric with the Backend rule and follows each screen
 * hand-off through the intent the shadow records in getNextStartedActivity. It then checks what
 * the opened screen loaded or shows. The agreement and web screens must load a URL on the rule's
 * server. The success screen needs a signed-in user, so that no re-login dialog is built. The
 * photo pager shows a one-based position over the image count. A LogoutEvent posted on the default
 * EventBus to a shown screen builds the re-login dialog without closing the screen.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.LogoutEvent;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.common.WebActivity_;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared screens (agreement, web pages, success, photo pager) and the forced re-login of BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class AuthPagesTest {

    @Rule
    public Backend backend = new Backend();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the whole body as UTF-8: the delimiter \A matches only at the start of input, so
     * next() returns everything at once; an empty body makes next() throw NoSuchElementException.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void agreementLinkOpensTheServedAgreementAndAnEmptyUrlCloses() throws Exception {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        Spanned hint = (Spanned) register.hintView.getText();
        // Clicks the first ClickableSpan in the hint as a tap would; the click starts the
        // agreement screen, whose intent is taken from the register screen's shadow on the next
        // line.
        hint.getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(register.hintView);
        AgreementActivity_ a = open(AgreementActivity_.class, shadowOf(register).getNextStartedActivity());

        String url = backend.server.baseUrl() + "agreement/zhuce.html";
        assertEquals("用户注册协议", a.titleView.getText().toString());
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        // Fetching the same URL confirms the server really serves the agreement page, not only
        // that the web view was pointed at it.
        assertTrue(fetch(url).contains("用户注册协议"));

        // This intent carries only a title and no url extra, and the test expects the screen to
        // finish during setup.
        AgreementActivity_ empty = open(AgreementActivity_.class,
                new Intent(a, AgreementActivity_.class).putExtra("title", "用户注册协议"));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void webPagesOpenTheirUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = backend.server.baseUrl() + "page/article/101";

        // get() exposes the builder's intent so the url extra can be added before start() launches
        // it from the host.
        WebActivity_.IntentBuilder web = WebActivity_.contextBuilder(host);
        web.get().putExtra("url", url);
        web.start();
        WebActivity_ w = open(WebActivity_.class, shadowOf(host).getNextStartedActivity());
        assertEquals(url, shadowOf(w.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(w.webView).getJavascriptInterface("elvshi"));
        w.backView.performClick();
        assertTrue(w.isFinishing());

        WebViewActivity_.newBuilder(host).withUrl(url).start();
        WebViewActivity_ v = open(WebViewActivity_.class, shadowOf(host).getNextStartedActivity());
        assertEquals(url, shadowOf(v.webView).getLastLoadedUrl());
        v.backView.performClick();
        assertTrue(v.isFinishing());
    }

    @Test
    public void successScreenShowsAndCloses() {
        backend.signIn(Robolectric.buildActivity(Activity.class).get(), "13800000000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuccessActivity_.newBuilder(host).start();
        SuccessActivity_ s = open(SuccessActivity_.class, shadowOf(host).getNextStartedActivity());
        assertEquals("提交成功", s.titleView.getText().toString());
        // Because a user was signed in first, the screen builds no re-login dialog and the field
        // stays null.
        assertNull(s.reloginDialog);
        s.submitButton.performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void photoPagerShowsThePositionOfTheImage() {
        String base = backend.server.baseUrl();
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), PhotoPagerActivity.class)
                .putExtra("images", new String[]{base + "img/a.png", base + "img/b.png", base + "img/c.png"})
                .putExtra("index", 1);
        PhotoPagerActivity p = open(PhotoPagerActivity.class, intent);
        // The index extra 1 is zero-based: the counter shows index plus one over the three images,
        // 2/3, and moving to item 2 shows 3/3.
        assertEquals("2/3", p.pageCounter.getText().toString());
        p.viewPager.setCurrentItem(2);
        assertEquals("3/3", p.pageCounter.getText().toString());
    }

    @Test
    public void logoutOnAShownScreenAsksToSignInAgain() {
        backend.signIn(Robolectric.buildActivity(Activity.class).get(), "13800000000");
        SuccessActivity_ s = Robolectric.buildActivity(SuccessActivity_.class).setup().get();
        assertNull(s.reloginDialog);
        EventBus.getDefault().post(new LogoutEvent());
        // Nothing is idled after post, so the screen handles the event during the call; while
        // shown, it stays open and asks to sign in again instead of finishing.
        assertFalse(s.isFinishing());
        TextView message = s.reloginDialog.findViewById(android.R.id.message);
        assertEquals(s.getString(R.string.relogin_message), message.getText().toString());
    }
}
