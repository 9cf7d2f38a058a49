/*
 * One test opens 普法讲堂 through InfopersonScreens against the Backend rule's server, waits for the
 * content to load, then taps each entry point and checks which screen or URL each tap starts. Each
 * call to next pops the oldest unread started intent, so every tap is followed by exactly one
 * read, in the same order.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.content.Intent;
import android.widget.TextView;

import com.alririx.shangfayun.Backend;
import com.alririx.shangfayun.R;

import app.cylador.listeners.PufaRefreshListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 普法讲堂: the server's videos fill the grid and its articles the rows; each opens its page, and
 * "more" opens the article list.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPufaTest {

    @Rule
    public Backend backend = new Backend();

    @Rule
    public InfopersonScreens screens = new InfopersonScreens();

    private Intent next(PufaActivity_ a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void lectureShowsVideosAndArticlesAndOpensThem() {
        PufaActivity_ a = screens.open(PufaActivity_.class);
        // Five article rows mean the page's reply has arrived; the video grid is read only after
        // this wait.
        Backend.await(() -> a.articleList.getChildCount() == 5);
        assertEquals("普法讲堂", a.titleView.getText().toString());

        TextView videoTitle = a.videoGrid.getChildAt(0).findViewById(R.id.title);
        assertEquals("民法典进万家", videoTitle.getText().toString());
        a.videoGrid.getChildAt(0).performClick();
        Intent video = next(a);
        assertEquals(InfoArticlesTest.WEB, video.getComponent().getClassName());
        // Only the path is compared, since the host comes from the test server.
        assertTrue(video.getStringExtra("url").endsWith("/page/video/401"));

        TextView articleTitle = a.articleList.getChildAt(0).findViewById(R.id.title);
        assertEquals("民法典婚姻家庭编要点解读", articleTitle.getText().toString());
        a.articleList.getChildAt(0).performClick();
        assertTrue(next(a).getStringExtra("url").endsWith("/page/article/101"));

        // 普法视频's 更多 opens the video list
        a.moreButton.performClick();
        assertTrue(next(a).getStringExtra("url").endsWith("/page/videos"));
        a.findViewById(R.id.span2_more).performClick();
        assertEquals(PufaListActivity_.class.getName(), next(a).getComponent().getClassName());

        // pull to refresh loads the page again and stops the spinner
        a.refreshLayout.setRefreshing(true);
        // The listener is called directly instead of a swipe; setting refreshing to true first
        // lets the wait below see it turn false once the reload ends.
        new PufaRefreshListener(a).onRefresh();
        Backend.await(() -> !a.refreshLayout.isRefreshing());
        // The reload replaces the rows rather than appending to them, so there are still five.
        assertEquals(5, a.articleList.getChildCount());
        assertFalse(a.isFinishing());
    }
}
