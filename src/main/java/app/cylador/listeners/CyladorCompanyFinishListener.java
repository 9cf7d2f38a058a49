/*
 * Closes the company screen: a click on whichever view this is attached to calls finish on the
 * activity held since construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.CyladorCompanyActivity;

public class CyladorCompanyFinishListener implements View.OnClickListener {
    public final CyladorCompanyActivity activity;

    public CyladorCompanyFinishListener(CyladorCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
