package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 行政复议 / 法律援助 / 普法 lists: each pages through the server's articles to its end as a user
 * scrolls, and a row opens its page in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoArticlesTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    static final String WEB = "com.alririx.shangfayun.ui.activity.WebViewActivity_";

    /** Lets the list lay out its new rows. */
    static void frame() {
        // Moves the main looper's clock forward 50 ms, so posted layout and load callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Scrolls to the bottom, a little back up and down again, as a user asks for more. */
    static void scrollToBottom(RecyclerView list) {
        // 100000 px is well past any list's height; the short move back and the second fling make
        // a fresh scroll at the end, which is what asks for the next page.
        list.scrollBy(0, 100000);
        frame();
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        frame();
    }

    /** Page 1 (10 rows), then page 2 (2 rows) on scrolling, then the footer says there is no more. */
    static void pageToEnd(RecyclerView list, List<Article> articles, View footer, String firstTitle) {
        // The server serves 12 articles in pages of 10: 10 rows first, then 2 more.
        Backend.await(() -> articles.size() == 10);
        frame();
        assertEquals(firstTitle, articles.get(0).Title);
        scrollToBottom(list);
        Backend.await(() -> articles.size() == 12);
        frame();
        TextView footerText = footer.findViewById(R.id.text);
        assertEquals(list.getContext().getString(R.string.no_more), footerText.getText().toString());
        // Scrolling again at the end must not load anything more.
        scrollToBottom(list);
        assertEquals(12, articles.size());
        // 13 adapter items: the 12 articles plus the footer row.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** A tap on the first row starts the web screen with the article's page. */
    static void openFirst(Activity activity, RecyclerView list, Article first) {
        // Row 0 has to be on screen, or it has no view holder to click.
        list.scrollToPosition(0);
        frame();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WEB, next.getComponent().getClassName());
        assertEquals(first.JumpUrl, next.getStringExtra("url"));
        // The row passes the article's own JumpUrl, and that URL ends in the article's id.
        assertTrue(first.JumpUrl.endsWith("/page/article/" + first.ID));
    }

    @Test
    public void fuyiPagesToItsEndAndOpensAnArticle() {
        FuyiActivity_ a = screens.open(FuyiActivity_.class);
        assertEquals("行政复议", a.titleView.getText().toString());
        pageToEnd(a.listView, a.articles, a.loadingFooter, "行政复议的申请期限");
        openFirst(a, a.listView, a.articles.get(0));
    }

    @Test
    public void yuanzhuPagesToItsEndAndOpensAnArticle() {
        YuanzhuActivity_ a = screens.open(YuanzhuActivity_.class);
        assertEquals("法律援助", a.titleView.getText().toString());
        pageToEnd(a.listView, a.articles, a.footerView, "法律援助的申请条件");
        openFirst(a, a.listView, a.articles.get(0));
    }

    @Test
    public void pufaListPagesToItsEndAndOpensAnArticle() {
        PufaListActivity_ a = screens.open(PufaListActivity_.class);
        pageToEnd(a.recyclerView, a.articles, a.footerView, "民法典婚姻家庭编要点解读");
        openFirst(a, a.recyclerView, a.articles.get(0));
    }

    @Test
    public void unreachableServerShowsToastAndCloses() {
        // Nothing listens on port 1, so the first list request fails.
        System.setProperty("base_url", "http://127.0.0.1:1/");
        YuanzhuActivity_ a = screens.open(YuanzhuActivity_.class);
        Backend.await(a::isFinishing);
        assertEquals(a.getString(R.string.network_exception_message), ShadowToast.getTextOfLatestToast());
    }
}
