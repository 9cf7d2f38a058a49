/*
 * Runtime wiring for the mediator list. It reads the committee and the picker flag from extras,
 * binds views, fills the header with committee details, sets up the adapter and requests the
 * committee's mediators from the server. When the detail screen opened by a row tap returns
 * RESULT_OK for request code 1, the same data intent is passed on to this screen's caller and this
 * screen closes. A picked mediator therefore travels up through both screens.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediate.listeners.MediatorListFinishListener;
import app.mediate.listeners.MediatorListLoadListener;
import app.util.Utils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.http.AppRequest;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediatorListActivity_
    extends MediatorListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView override notifies it, so onViewChanged binds the views and builds the
     * list.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final HashMap<Class<?> , Object> extensions_ = new HashMap<Class<?> , Object>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches MediatorAdapter.onClick. A canceled detail screen leaves this screen
        // open.
        switch (requestCode) {
            case  1 :
                if (resultCode == RESULT_OK) {
                    Mediator mediator = ((Mediator) data.getSerializableExtra("mediator"));
                    // data is forwarded as is, so the caller reads the mediator under the
                    // "mediator" key.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras load before super.onCreate, and the notifier is restored before setContentView.
        // setContentView then calls onViewChanged with committee already set.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_mediator_list);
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
     * The picker flag arrives here under "getResult" and is passed on to the detail screen under
     * "hasResult". Missing keys leave the fields unchanged.
     */
    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ == null) {
            return ;
        }
        if (bundle_.containsKey("mediationCommittee")) {
            this.committee = ((MediationCommittee) bundle_.getSerializable("mediationCommittee"));
        }
        if (bundle_.containsKey("getResult")) {
            this.hasResult = bundle_.getBoolean("getResult");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews views) {
        rootView = views.internalFindViewById(R.id.rootLayout);
        titleView = (TextView) views.internalFindViewById(R.id.base_title);
        backView = (TextView) views.internalFindViewById(R.id.base_back);
        rightView = (TextView) views.internalFindViewById(R.id.base_right);
        recyclerView = (RecyclerView) views.internalFindViewById(R.id.listView);

        titleView.setText("调解员列表");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new MediatorListFinishListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        // Each mediator row after the first gets 12 dp above it.
        recyclerView.addItemDecoration(new TopSpacingDecoration(12));

        // Inflated before the adapter exists, because onCreateViewHolder wraps this view for
        // position 0.
        headerView = View.inflate(this, R.layout.mediator_list_header, null);
        Utils.setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, headerView);

        TextView text1View = headerView.findViewById(R.id.text1);
        TextView text2View = headerView.findViewById(R.id.text2);
        TextView text3View = headerView.findViewById(R.id.text3);
        TextView text4View = headerView.findViewById(R.id.text4);

        // committee must have arrived in the "mediationCommittee" extra, since these lines
        // dereference it directly.
        text1View.setText(committee.O_name);
        text2View.setText("负责人：" + committee.O_supervosor);
        text3View.setText("联系方式：" + committee.O_phone);
        text4View.setText("成立时间：" + committee.O_buildtime);

        // The adapter starts out showing only the header row, because mediators is still empty.
        adapter = new MediatorAdapter();
        recyclerView.setAdapter(adapter);

        AppRequest.Build build = new AppRequest.Build("Custom/Tj/Broker.ashx");
        // Sends the committee's ID as the "Org_id" parameter. MediatorListLoadListener handles the
        // reply.
        AppRequest request = Utils.buildRequest(new StringBuilder(), committee.ID, "", build, "Org_id");
        new HttpFormFuture.Builder(getApplicationContext())
                .setData(request)
                .setListener(new MediatorListLoadListener(this))
                .execute();
    }

    public static MediatorListIntentBuilder intentBuilder(Context context) {
        return new MediatorListIntentBuilder(context);
    }

    /**
     * The Intent Builder used to build Intents to start, or for result from the "MediatorListActivity" activity.
     * 
     */
    public static class MediatorListIntentBuilder
        extends ActivityIntentBuilder<MediatorListIntentBuilder>
    {


        public MediatorListIntentBuilder(Context context) {
            super(context, MediatorListActivity_.class);
        }

        /**
         * Only an Activity context can receive the result. Any other context just starts the
         * screen.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }

    }

}
