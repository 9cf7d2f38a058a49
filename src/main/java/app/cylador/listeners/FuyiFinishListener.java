/*
 * Click handler that closes the Fuyi screen by calling finish on the held activity.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.FuyiActivity;

public class FuyiFinishListener implements View.OnClickListener {
    public final FuyiActivity activity;

    public FuyiFinishListener(FuyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
