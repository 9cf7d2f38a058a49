/*
 * Subclass that does the runtime wiring for the detail screen. It reads the caller's extras, binds
 * views once the layout is set, and attaches click handlers. It then either fills the views at
 * once or first fetches the mediator from the server. onCreate installs this instance's view
 * notifier and loads the extras, and only then does setContentView trigger onViewChanged, so the
 * extras are in place before that view code runs. The nested builder starts the screen from an
 * activity, a fragment or another context.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.mediate.listeners.MediatorDetailFinishListener;
import app.mediate.listeners.MediatorDetailLoadListener;
import app.util.Utils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.LoginActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity_;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;

import org.apmem.tools.layouts.FlowLayout;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediatorDetailActivity_
    extends MediatorDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-changed listeners. Each setContentView override notifies it, so
     * onViewChanged binds the fields again.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final HashMap<Class<?> , Object> extensions_ = new HashMap<Class<?> , Object>();

    /**
     * Order matters here. The notifier swap makes registerOnViewChangedListener attach to this
     * instance, and extras load before super.onCreate so the fields are set early. The previous
     * notifier is restored before setContentView fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_mediator_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Reads the "hasResult", "id" and "mediator" extras. An absent key leaves that field's current
     * value, and a missing extras bundle leaves every field unchanged.
     */
    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ == null) {
            return ;
        }
        if (bundle_.containsKey("hasResult")) {
            this.hasResult = bundle_.getBoolean("hasResult");
        }
        if (bundle_.containsKey("id")) {
            this.mediatorId = bundle_.getInt("id");
        }
        if (bundle_.containsKey("mediator")) {
            this.mediator = (Mediator) bundle_.getSerializable("mediator");
        }
    }

    /**
     * Keeps the fields in step when a new intent replaces the current one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs after each setContentView. It binds the views, sets the click handlers, picks the mode
     * from hasResult, and then shows the mediator.
     */
    @Override
    public void onViewChanged(HasViews views) {
        titleView = (TextView) views.internalFindViewById(R.id.base_title);
        backView = (TextView) views.internalFindViewById(R.id.base_back);
        nameView = (TextView) views.internalFindViewById(R.id.laywerName);
        sexIcon = (ImageView) views.internalFindViewById(R.id.sexLabel);
        phoneView = (TextView) views.internalFindViewById(R.id.laywerPhone);
        ratingBar = (RatingBar) views.internalFindViewById(R.id.ratingBar);
        tagsLayout = (FlowLayout) views.internalFindViewById(R.id.zyList);
        workTimeView = (TextView) views.internalFindViewById(R.id.span3value1);
        orgView = (TextView) views.internalFindViewById(R.id.span3value2);
        acceptCountView = (TextView) views.internalFindViewById(R.id.span3value3);
        honorView = (TextView) views.internalFindViewById(R.id.ry_value);
        submitButton = (Button) views.internalFindViewById(R.id.submitBtn);
        actionSpan = views.internalFindViewById(R.id.action_span);
        View applyButton = views.internalFindViewById(R.id.button1);

        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns the shown mediator to the caller. The list screen forwards it on for
                    // request code 1.
                    Intent data = new Intent();
                    data.putExtra("mediator", mediator);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        if (applyButton != null) {
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a logged-in user and no mediator yet, for instance while the fetch is
                    // pending, the tap does nothing. A logged-out user gets past this check even
                    // with a null mediator, since that branch only opens login.
                    if (mediator == null && AppGlobal.mUser != null) {
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("mediator", mediator);
                    setResult(RESULT_OK, data);
                    finish();

                    // Logged-in users go to the mediation form, others to the login screen
                    ActivityIntentBuilder builder;
                    if (AppGlobal.mUser != null)
                    {
                        builder = CyladorFormActivity_.intentBuilder(MediatorDetailActivity_.this);
                        // mediator is non-null here, because a null mediator with a logged-in user
                        // already returned above.
                        builder.get().putExtra("mediatorID", mediator.Uid);
                    }
                    else {
                        builder = LoginActivity_.createIntentBuilder(MediatorDetailActivity_.this);
                    }
                    builder.start();
                }
            });
        }

        titleView.setText("调解员详情");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new MediatorDetailFinishListener(this));

        // Picker mode shows only the submit button. Otherwise only the apply action area is
        // visible.
        if (hasResult)
        {
            submitButton.setVisibility(View.VISIBLE);
            actionSpan.setVisibility(View.GONE);
        }
        else
        {
            submitButton.setVisibility(View.GONE);
            actionSpan.setVisibility(View.VISIBLE);
        }

        // Without a passed-in mediator, the detail is fetched with mediatorId sent as the "Bid"
        // parameter. MediatorDetailLoadListener receives the reply, so fillData is not called here
        // in that case.
        if (mediator == null)
        {
            AppRequest.Build build = new AppRequest.Build("Custom/Tj/BrokerDetail.ashx");
            AppRequest request = Utils.buildRequest(new StringBuilder(), mediatorId, "", build, "Bid");
            new HttpFormFuture.Builder(this)
                    .setData(request)
                    .setListener(new MediatorDetailLoadListener(this))
                    .execute();
        }
        else fillData();
    }

    /**
     * Builders for starting this screen. The fragment form sends the result back to that fragment.
     */
    public static MediatorDetailIntentBuilder intentBuilder(Context context) {
        return new MediatorDetailIntentBuilder(context);
    }

    public static MediatorDetailIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        return new MediatorDetailIntentBuilder(fragment);
    }

    /**
     * The Intent Builder used to build Intents to start, or for result from the "MediatorDetailActivity" activity.
     * 
     */
    public static class MediatorDetailIntentBuilder
        extends ActivityIntentBuilder<MediatorDetailIntentBuilder>
    {

        /**
         * Set only by the fragment constructor. When present, results are delivered to this
         * fragment.
         */
        public Fragment fragment;

        public MediatorDetailIntentBuilder(Context context) {
            super(context, MediatorDetailActivity_.class);
        }

        public MediatorDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MediatorDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A plain Context that is not an Activity can only start the screen, so no result reaches
         * the caller in that branch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
                } else {
                    context.startActivity(intent, null);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
