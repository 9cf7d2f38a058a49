/*
 * Finishes the screen it was built with whenever the attached view is clicked, with no other side
 * effects.
 */
package app.ui.listener.laywer;

import android.view.View;

import com.alririx.shangfayun.ui.activity.laywer_service.DaishuActivity;

public class DaishuBackClickListener implements View.OnClickListener {
    public final DaishuActivity activity;

    public DaishuBackClickListener(DaishuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
