/*
 * Closes the person form without setting a result: each click on the attached view calls finish on
 * the held activity.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;

public class CyladorPersonFinishListener implements View.OnClickListener {
    public final CyladorPersonActivity activity;

    public CyladorPersonFinishListener(CyladorPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
