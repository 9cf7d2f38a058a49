/*
 * Click handler that closes the Shequ screen by calling finish on the activity held since
 * construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.ShequActivity;

public class ShequFinishListener implements View.OnClickListener {
    public final ShequActivity activity;

    public ShequFinishListener(ShequActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
