/*
 * Connects the activity_pufa_list layout to the fields of PufaListActivity and provides an intent
 * builder for opening this screen. onCreate registers this activity on its own notifier, then sets
 * the content view. The setContentView override notifies it, which runs onViewChanged. That method
 * binds the header views, sets up the RecyclerView with a linear layout manager, spacing and a
 * footer view, attaches the adapter and then starts the first page load. Callers start the screen
 * through builderFor or builderForFragment, and startForResult chooses between fragment, activity
 * and plain context launches.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylador.listeners.PufaListFinishListener;
import app.cylador.listeners.PufaListRefreshListener;
import app.cylador.listeners.PufaListScrollListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PufaListActivity_
    extends PufaListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that triggers onViewChanged whenever one of the setContentView
     * overrides runs.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PufaListActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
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
     * Builder whose intent targets PufaListActivity_, so that onCreate and the view binding here
     * run.
     */
    public static PufaListActivityBuilder builderFor(Context mContext) {
        return new PufaListActivityBuilder(mContext);
    }

    /**
     * Uses the fragment's activity as context and keeps the fragment so results return to it.
     */
    public static PufaListActivityBuilder builderForFragment(Fragment fragment) {
        return new PufaListActivityBuilder(fragment);
    }


    /**
     * Order matters: footerView must be assigned before the adapter creates its footer row, and
     * the adapter must be set before loadPage, whose callback uses it.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.rootView = finder.internalFindViewById(R.id.rootLayout);
        this.titleView = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backView = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.listView));
        this.titleView.setText("\u666e\u6cd5\u8bb2\u5802");
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new PufaListFinishListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.addItemDecoration(new SpacingDecoration(1));
        View footer = View.inflate(this, R.layout.wfstep2_list_footer, null);
        // Explicit MATCH_PARENT width and WRAP_CONTENT height, because the footer is inflated with
        // no parent.
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.footerView = footer;
        ArticleAdapter articleAdapter = new ArticleAdapter();
        this.adapter = articleAdapter;
        this.recyclerView.setAdapter(articleAdapter);
        // The first load runs before the load-more and scroll listeners are attached.
        this.loadPage();
        this.loadMoreHelper = new PufaListRefreshListener(this);
        this.recyclerView.addOnScrollListener(new PufaListScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registered here so the notifier made current above delivers view changes to this
        // activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_pufa_list);
    }

    public static class PufaListActivityBuilder
        extends ActivityIntentBuilder<PufaListActivityBuilder>
    {

        public Fragment fragment;

        public PufaListActivityBuilder(Context context) {
            super(context, PufaListActivity_.class);
        }

        public PufaListActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), PufaListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment launch takes priority, so its onActivityResult receives the result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
                } else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code goes unused on this path.
                    context.startActivity(intent, null);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
