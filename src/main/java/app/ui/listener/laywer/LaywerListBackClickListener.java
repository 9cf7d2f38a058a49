/*
 * Finishes the lawyer list screen it was built with whenever the attached view is clicked.
 */
package app.ui.listener.laywer;

import android.view.View;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerListActivity;

public class LaywerListBackClickListener implements View.OnClickListener {
    public final LaywerListActivity activity;

    public LaywerListBackClickListener(LaywerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
