package app.home.page;

import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import app.home.widget.indicator.transition.OnTransitionListener;

public class TitleTextFinder extends OnTransitionListener {



   public TitleTextFinder(OrderSiteFragment fragment) {

    }

    @Override
    public TextView findTitle(View titleView, int index) {
        // Looks up the title text by the id named text inside each title view.
        TextView txtTitle = (TextView) titleView.findViewById(R.id.text);
        return txtTitle;
    }
}
