/*
 * Holds the activity passed to the constructor. Each click calls finish on it, with no check of
 * which view was clicked.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.CyladorActivity;

/**
 * Back button handler that closes the Cylador screen.
 */
public class CyladorFinishListener implements View.OnClickListener {
    public final CyladorActivity activity;

    public CyladorFinishListener(CyladorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
