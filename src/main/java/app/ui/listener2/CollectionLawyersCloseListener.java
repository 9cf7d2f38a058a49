/*
 * Click handler that finishes the held CollectionLaywersActivity, closing that screen.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity;

public class CollectionLawyersCloseListener implements View.OnClickListener {

    public final CollectionLaywersActivity activity;

    public CollectionLawyersCloseListener(CollectionLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
