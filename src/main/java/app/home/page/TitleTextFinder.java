/*
 * Supplies an OnTransitionListener with the TextView inside each title view, found as the child
 * with id text.
 */
package app.home.page;

import android.view.View;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import app.home.main.ui.widget.indicator.transition.OnTransitionListener;

public class TitleTextFinder extends OnTransitionListener {



   public TitleTextFinder(OrderSiteFragment fragment) {

    }

    @Override
    public TextView findTitle(View titleView, int index) {
        // findViewById returns null when the title view has no child with that id.
        TextView txtTitle = (TextView) titleView.findViewById(R.id.text);
        return txtTitle;
    }
}
