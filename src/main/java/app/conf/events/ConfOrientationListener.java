/*
 * Listens to orientation sensor readings, maps each raw angle to an orientation value, and applies
 * that value to the activity only when it changes. Readings that map to -1 are dropped.
 */
package app.conf.events;

import android.content.Context;
import android.view.OrientationEventListener;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.util.ConfLocalHelper;

public class ConfOrientationListener extends OrientationEventListener {
    public final ConfActivity activity;
    /**
     * Starts at -1 so that the first valid mapped orientation is always applied.
     */
    public int lastOrientation = -1;

    /**
     * i is the sensor rate passed on to OrientationEventListener.
     */
    public ConfOrientationListener(ConfActivity confActivity, Context context, int i) {
        super(context, i);
        this.activity = confActivity;
    }

    @Override
    public void onOrientationChanged(int i) {
        int orientation = ConfLocalHelper.getOrientation(i);
        if (orientation != this.lastOrientation && orientation != -1) {
            this.lastOrientation = orientation;
            ConfActivity.applyOrientation(this.activity, orientation);
        }
    }
}
