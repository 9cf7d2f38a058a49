package com.alririx.shangfayun.ui.view.loopview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Banner pager that turns to the next page every interval while autoPlay is on. Message 0 on the
 * handler is one turn; the page owner starts it in onResume and removes it in onPause.
 */
public class LoopViewPager extends BaseViewPager {

    /**
     * Static, so turning it off stops every LoopViewPager at its next turn.
     */
    public static boolean autoPlay = true;

    public long interval = 4000;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Neither case posts a new message, so the cycle ends here; turning autoPlay on again
            // needs a fresh message 0.
            if (msg.what != 0 || !autoPlay) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            // One page or none: nothing to turn to.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps after the last page: with 5 pages, page 4 turns to page 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Clears any other pending message 0 first, so only one turn is ever queued, even if
            // the owner also posted one.
            removeMessages(0);
            sendEmptyMessageDelayed(0, interval);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the looping adapter, whose page count runs past the real count.
     */
    public void setInfinateAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }
}
