/*
 * Binds the views of the activity_pufa layout to fields of its PufaActivity superclass once the
 * content view is set, and wires their listeners. onCreate makes viewInjector the current notifier
 * and registers this object as its listener. It then calls setContentView, whose notifyViewChanged
 * call runs onViewChanged. There the header, refresh layout, "more" links and video grid are
 * looked up, the grid tiles are sized from the screen width, and requestContent is called last,
 * once every view and listener is in place.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cylador.listeners.PufaFinishListener;
import app.cylador.listeners.PufaRefreshListener;

import app.util2.AppUtils;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PufaActivity_
    extends PufaActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that calls onViewChanged back; it only reaches this object because
     * onCreate registers this activity on it.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PufaActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The content view must be set before notifying, because onViewChanged looks up and casts
        // views that exist only after the layout is inflated.
        super.setContentView(layoutResId);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }


    /**
     * Runs once each time a content view is set; every cast assumes the layout holds views of
     * these types under these ids.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.rootView = finder.internalFindViewById(R.id.rootLayout);
        this.titleView = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backView = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.refreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefreshLayout));
        this.moreButton = ((TextView) finder.internalFindViewById(R.id.span1_more));
        this.videoGrid = ((GridLayout) finder.internalFindViewById(R.id.video_layout));
        this.articleList = ((LinearLayout) finder.internalFindViewById(R.id.article_layout));
        // span2_more is optional: a missing view is skipped, and when present a click opens the
        // article list screen.
        View view = finder.internalFindViewById(R.id.span2_more);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PufaListActivity_.builderFor(PufaActivity_.this).start();
                }
            });
        }
        this.titleView.setText("\u666e\u6cd5\u8bb2\u5802");
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new PufaFinishListener(this));
        this.moreButton.setOnClickListener(this);
        // Two tiles share the width left after 60 dp of margins; e.g. a 1080 px screen with
        // dpToPx(60) giving 180 yields (1080-180)/2 = 450 px wide and (int)(450*0.7) = 315 px
        // high.
        int videoWidth = (AppUtils.screenWidth - AppUtils.dpToPx(60.0F)) / 2;
        int videoHeight = (int)(videoWidth * 0.7D);
        int n = this.videoGrid.getChildCount();
        for (int i = 0; i < n; ++i) {
            View child = this.videoGrid.getChildAt(i);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams)child.getLayoutParams();
            lp.width = videoWidth;
            lp.height = videoHeight;
            child.setLayoutParams(lp);
            // Each grid child sends its clicks to this activity, as moreButton does.
            child.setOnClickListener(this);
        }
        this.refreshLayout.setColorSchemeColors(new int[] { Color.parseColor("#FF4081"), Color.parseColor("#303F9F") });
        this.refreshLayout.setOnRefreshListener(new PufaRefreshListener(this));
        this.requestContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // The listener must be registered before super.onCreate, because registration targets the
        // notifier made current on the previous line.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Called after the previous notifier is restored; the setContentView override still
        // notifies viewInjector directly, so onViewChanged runs here.
        setContentView(R.layout.activity_pufa);
    }

}
