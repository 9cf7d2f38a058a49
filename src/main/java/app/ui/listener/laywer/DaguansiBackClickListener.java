/*
 * Ends the screen it was built with by finishing its activity whenever the attached view is
 * clicked.
 */
package app.ui.listener.laywer;

import android.view.View;

import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity;

public class DaguansiBackClickListener implements View.OnClickListener {
    public final DaguansiActivity activity;

    public DaguansiBackClickListener(DaguansiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
