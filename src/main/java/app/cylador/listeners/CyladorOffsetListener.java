/*
 * App-bar offset listener bound to the Cylador activity. It keeps the activity reference, but its
 * callback leaves the screen unchanged for every offset.
 */
package app.cylador.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity;

public class CyladorOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CyladorActivity activity;

    public CyladorOffsetListener(CyladorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
