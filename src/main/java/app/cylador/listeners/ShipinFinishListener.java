/*
 * Click handler that closes the Shipin screen by calling finish on the activity held since
 * construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.ShipinActivity;

public class ShipinFinishListener implements View.OnClickListener {
    public final ShipinActivity activity;

    public ShipinFinishListener(ShipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
