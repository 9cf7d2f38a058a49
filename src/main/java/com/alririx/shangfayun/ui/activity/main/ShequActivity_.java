/*
 * Binds the community screen to its layout and returns a picked lawyer to whoever opened it.
 * onCreate reads the "hasResult" extra and runs the base onCreate with this activity registered on
 * its own OnViewChangedNotifier. It then sets the layout, which fires onViewChanged. That call
 * finds the views, parses the bundled street list, installs click handlers, creates the adapter
 * and starts loadCommunities. Community rows and the all-lawyers button both start the next screen
 * with request code 1, and onActivityResult hands an OK result for that code straight back.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cylador.listeners.ShequCommunityClickListener;
import app.cylador.listeners.ShequFinishListener;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Street;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerListActivity_;

import java.util.Arrays;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShequActivity_
    extends ShequActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in force is swapped for this activity's own during super.onCreate so the
        // listener registration lands here, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set because onViewChanged uses hasResult for the
        // title.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_shequ);
    }

    public ShequActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies the listener, so setting content again re-runs onViewChanged:
        // views are found again, handlers replaced and communities fetched again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads hasResult; click handlers read the field when clicked, but
        // the title keeps the text chosen at binding time.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中的律师原样返回给打开本页的表单
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = hasViews.internalFindViewById(R.id.base_back);
        titleView = hasViews.internalFindViewById(R.id.base_title);
        rightView = hasViews.internalFindViewById(R.id.base_right);
        allLawyersView = hasViews.internalFindViewById(R.id.all_lawyers);
        recyclerView = hasViews.internalFindViewById(R.id.listView);
        titleView.setText(hasResult ? "选择律师" : "社区律师");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ShequFinishListener(this));
        // The street list comes from a raw JSON resource parsed into an array; Arrays.asList gives
        // a fixed-size list, so streets cannot grow or shrink afterwards.
        streets = Arrays.asList(new Gson().fromJson(AppUtils.readRawResource(getResources(), R.raw.streets), Street[].class));
        // The first entry's text becomes the initial label of the filter button; the resource must
        // hold at least one entry for get(0) to succeed.
        keyword = streets.get(0).toString();
        rightView.setText(keyword);
        rightView.setOnClickListener(new ShequCommunityClickListener(this));
        allLawyersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShequActivity_.this, LaywerListActivity_.class);
                intent.putExtra("hasResult", hasResult);
                // Uses the same request code as the community rows, so a lawyer picked here
                // returns through the same branch of onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists before loadCommunities runs, so the response always has an adapter to
        // fill.
        adapter = new ShequActivity.CommunityAdapter();
        recyclerView.setAdapter(adapter);
        loadCommunities();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the extra, hasResult keeps its current value, false on first creation.
        if (extras_ != null && extras_.containsKey("hasResult")) {
            hasResult = extras_.getBoolean("hasResult");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ShequActivity_.IntentBuilder_ intent(Context context) {
        return new ShequActivity_.IntentBuilder_(context);
    }

    public static ShequActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShequActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShequActivity_.IntentBuilder_>
    {
        public Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ShequActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShequActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
                } else {
                    // A plain Context cannot receive a result, so the request code is dropped and
                    // the screen is started normally.
                    context.startActivity(intent, null);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShequActivity_.IntentBuilder_ setHasResult(boolean hasResult) {
            return super.extra("hasResult", hasResult);
        }
    }
}
