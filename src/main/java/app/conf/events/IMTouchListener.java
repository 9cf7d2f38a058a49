/*
 * Touch listener that delegates to IMActivity.handleTouch; returning true consumes the event,
 * false lets the view's other handling proceed.
 */
package app.conf.events;

import android.view.MotionEvent;
import android.view.View;

import com.belrozo.videobox.IMActivity;

public class IMTouchListener implements View.OnTouchListener {
    public final IMActivity activity;
    public IMTouchListener(IMActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return IMActivity.handleTouch(activity);
    }
}
