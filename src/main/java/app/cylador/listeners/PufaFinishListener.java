/*
 * Click handler that closes the Pufa screen by calling finish on the held activity.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.PufaActivity;

public class PufaFinishListener implements View.OnClickListener {
    public final PufaActivity activity;

    public PufaFinishListener(PufaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
