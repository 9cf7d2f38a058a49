/*
 * Click handler that closes the Pufa list screen by calling finish on the activity held since
 * construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.PufaListActivity;

public class PufaListFinishListener implements View.OnClickListener {
    public final PufaListActivity activity;

    public PufaListFinishListener(PufaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
