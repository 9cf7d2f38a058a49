/*
 * Click handler that starts a load on the CollectionLaywersActivity it holds, by calling that
 * class's static startLoad with it, whichever view was clicked.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity;

    public class CollectionLawyersButtonListener implements View.OnClickListener {

        public final CollectionLaywersActivity activity;

        public CollectionLawyersButtonListener(CollectionLaywersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            CollectionLaywersActivity.startLoad(activity);
        }
    }
