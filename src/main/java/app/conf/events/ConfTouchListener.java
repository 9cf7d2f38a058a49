/*
 * Touch listener for the conference view that closes any open tip, popup or hint and reports
 * whether the touch was consumed, combining a hit test, the activity's own touch handling and the
 * dismiss results into one boolean.
 */
package app.conf.events;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.chat.ui.ConfHintFragment;
import app.chat.ui.ConfPopupFragment;
import app.chat.ui.ConfTipFragment;

import com.belrozo.videobox.ConfActivityNormal;

import us.zoom.androidlib.util.UIUtil;

public class ConfTouchListener implements View.OnTouchListener {
    public final ConfActivityNormal activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean hit = ConfActivityNormal.hitTest(this.activity, event.getX(), event.getY());
        // handleTouch runs on every touch, even inside the hit area where its result is not
        // counted.
        boolean touchHandled = this.activity.handleTouch();
        ConfActivityNormal activity = this.activity;
        ConfTipFragment f = ConfTipFragment.findInstance(activity.getSupportFragmentManager());
        // Set when an open tip, popup or hint was closed by this touch
        boolean dismissed = false;
        if(f != null) {
            // A tip fragment not showing its tip is dismissed whole; one showing it only has the
            // tip hidden, and only when the tip is visible.
            if(!f.getShowsTip()) {
                f.dismiss();
                dismissed = true;
            } else {
                LinearLayout l = f.getTip();
                if(l != null && l.getVisibility() == View.VISIBLE) {
                    f.setTipVisible(false);
                    dismissed = true;
                }
            }
        }

        // The soft keyboard is closed only when a popup was actually dismissed; all three dismiss
        // checks run on every touch.
        if(ConfPopupFragment.dismissIfShown(activity.getSupportFragmentManager())) {
            UIUtil.closeSoftKeyboard(activity, activity.getWindow().getDecorView());
            dismissed = true;
        }

        boolean hintDismissed = ConfHintFragment.dismissIfShown(activity.getSupportFragmentManager());
        if(hintDismissed) {
            dismissed = true;
        }

        // Inside the hit area only a dismissal consumes the touch; outside it, handleTouch or a
        // dismissal does, so hit=false, touchHandled=true with nothing dismissed returns true, and
        // hit=true in that case returns false.
        return (!hit) ? touchHandled || dismissed:dismissed;
    }

    public ConfTouchListener(ConfActivityNormal activity) {
        this.activity = activity;
    }
}
