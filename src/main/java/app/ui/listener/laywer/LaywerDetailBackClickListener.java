/*
 * Closes the lawyer detail screen by finishing the activity it was given whenever the attached
 * view is clicked.
 */
package app.ui.listener.laywer;

import android.view.View;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity;

public class LaywerDetailBackClickListener implements View.OnClickListener {
    public final LaywerDetailActivity activity;

    public LaywerDetailBackClickListener(LaywerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
