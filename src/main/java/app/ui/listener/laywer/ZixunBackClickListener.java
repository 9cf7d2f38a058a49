/*
 * Finishes the consultation screen it was built with whenever the attached view is clicked.
 */
package app.ui.listener.laywer;

import android.view.View;

import com.alririx.shangfayun.ui.activity.laywer_service.ZixunActivity;

public class ZixunBackClickListener implements View.OnClickListener {
    public final ZixunActivity activity;

    public ZixunBackClickListener(ZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
