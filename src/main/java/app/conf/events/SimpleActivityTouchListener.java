/*
 * Touch listener that passes touches to the activity's content fragment. It reports the touch as
 * consumed only when that fragment is a SimpleActivityFragment whose onActivityTouch returns true.
 * A null fragment or one of another type makes it return false.
 */
package app.conf.events;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class SimpleActivityTouchListener implements View.OnTouchListener {
    public final SimpleActivity activity;

    public SimpleActivityTouchListener(SimpleActivity simpleActivity) {
        this.activity = simpleActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.activity.getContentFragment();
        return (fragment instanceof SimpleActivity.SimpleActivityFragment) && ((SimpleActivity.SimpleActivityFragment) fragment).onActivityTouch();
    }
}
