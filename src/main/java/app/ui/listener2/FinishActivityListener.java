/*
 * Click handler that finishes the held AboutActivity.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;

    public class FinishActivityListener implements View.OnClickListener {

        public final AboutActivity activity;

        public FinishActivityListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
