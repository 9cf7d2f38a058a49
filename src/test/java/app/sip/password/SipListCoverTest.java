/*
 * Checks ListCoverView's layout task and its point evaluator, using fields set by hand and no real
 * layout pass. The layout task keeps the expand view's starting top margin and computes the
 * collapsed top. Once the looper has run two seconds ahead, the expand view must have a top margin
 * of 0 and a height equal to totalHeight.
 */
package app.sip.password;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belrozo.videobox.view.sip.ListCoverView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipListCoverTest {

    @Test
    public void rowOpensOverTheWholeList() {
        Application app = RuntimeEnvironment.getApplication();
        ListCoverView cover = new ListCoverView(app);
        cover.containerView = new FrameLayout(app);
        cover.listView = new ListView(app);
        cover.expandView = new View(app);
        // The expand view starts with no height and a 120 top margin, inside a cover whose
        // totalHeight is 1000.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.topMargin = 120;
        cover.expandView.setLayoutParams(lp);
        cover.totalHeight = 1000;

        // run is called directly instead of being posted, so the margin and collapsed top can be
        // checked at once.
        new ListCoverLayoutTask(cover).run();
        assertEquals(120, cover.originalTopMargin);
        // 1000 - (0 - 0): nothing measured yet, so the collapsed row starts at the bottom.
        assertEquals(1000, cover.collapsedTop);

        // Two seconds of looper time let all posted work finish before the final layout is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup.MarginLayoutParams end = (ViewGroup.MarginLayoutParams) cover.expandView.getLayoutParams();
        assertEquals(0, end.topMargin);
        assertEquals(1000, end.height);
    }

    @Test
    public void evaluatorBlendsPoints() {
        ListCoverView cover = new ListCoverView(RuntimeEnvironment.getApplication());
        ListCoverView.CoverPoint a = cover.new CoverPoint();
        a.x = 100;
        a.y = 10;
        a.height = 50;
        ListCoverView.CoverPoint b = cover.new CoverPoint();
        b.x = 300;
        b.y = 30;
        b.height = 150;
        // At fraction 0.5 each field lies midway: x is (100+300)/2 = 200, y is (10+30)/2 = 20 and
        // height is (50+150)/2 = 100; a still has x 100 afterwards, so the result is not written
        // into the start point.
        ListCoverView.CoverPoint mid = (ListCoverView.CoverPoint) new ListCoverPointEvaluator(cover).evaluate(0.5f, a, b);
        assertEquals(200, mid.x);
        assertEquals(20, mid.y);
        assertEquals(100, mid.height);
        assertEquals(100, a.x);
    }
}
