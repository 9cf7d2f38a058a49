/*
 * Click handler that closes the XZ form screen by calling finish on the activity held since
 * construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.XZCyladorFormActivity;

public class XZCyladorFormFinishListener implements View.OnClickListener {
    public final XZCyladorFormActivity activity;

    public XZCyladorFormFinishListener(XZCyladorFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
