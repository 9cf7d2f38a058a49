/*
 * Sets up the lawyer list screen. onCreate reads communityID and hasResult from the intent and
 * then sets the layout, which runs onViewChanged. onViewChanged binds the views and installs the
 * back, refresh and scroll listeners. It then builds the header, footer and adapter, requests the
 * community's law firm, and loads the first lawyer page. When a screen started with request code 1
 * returns RESULT_OK, its data becomes this screen's result and the screen closes.
 */
package com.alririx.shangfayun.ui.activity.shequ;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;
import app.shequ.lawyer.listener.LawfirmLoadListener;
import app.shequ.lawyer.listener.ShequLawyersBackListener;
import app.shequ.lawyer.listener.ShequLawyersLoadMoreListener;
import app.shequ.lawyer.listener.ShequLawyersRefreshListener;
import app.shequ.lawyer.listener.ShequLawyersScrollListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShequLaywersActivity_
    extends ShequLaywersActivity
    implements HasViews, OnViewChangedListener
{


    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while super.onCreate runs, so the registration
        // below attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so communityID is already known when
        // onViewChanged sends its requests.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged through the override below, which runs
        // onViewChanged.
        setContentView(R.layout.activity_laywer_list);
    }

    public ShequLaywersActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; it is used both for lawyer detail and for law firm
        // detail.
        switch (requestCode) {
            case  1  :
                if (resultCode == RESULT_OK) {
                    int laywerId = ((LaywerDetail) data.getSerializableExtra("LaywerDetail")).LsUid;
                    // The returned intent is passed on unchanged as this screen's result before
                    // the screen closes.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        backButton = hasViews.internalFindViewById(R.id.base_back);
        titleView = hasViews.internalFindViewById(R.id.base_title);
        tv_right = hasViews.internalFindViewById(R.id.base_right);
        refreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        recyclerView = hasViews.internalFindViewById(R.id.listView);
        titleView.setText("社区律师");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ShequLawyersBackListener(this));
        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        refreshLayout.setOnRefreshListener(new ShequLawyersRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Puts 12 dp of space above each lawyer row except the first one.
        recyclerView.addItemDecoration(new ShequLaywersActivity.SpaceDecoration(12));
        // The header is inflated once and reused by the adapter's single header row.
        headerView = View.inflate(this, R.layout.shequ_laywers_header, null);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Header clicks go to the activity's onClick, which acts only when the header carries a
        // Lawfirm tag.
        headerView.setOnClickListener(this);
        footerView = View.inflate(this, R.layout.wfstep2_list_footer, null);
        Utils.setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, footerView);
        // The adapter must exist before loadPage, because its completion callback notifies the
        // adapter.
        adapter = new ShequLaywersActivity.LaywerAdapter();
        recyclerView.setAdapter(adapter);
        AppRequest.Build build = new AppRequest.Build("Custom/WebList/Detail.ashx");
        AppRequest request = Utils.buildRequest(new StringBuilder(), communityID, "", build, "Cid");
        // Law firm request for this community; LawfirmLoadListener handles its response.
        new HttpFormFuture.Builder(this).setData(request).setListener(new LawfirmLoadListener(this)).execute();
        // currentPage is still 0 here, so this requests page 1.
        loadPage();
        scrollListener = new ShequLawyersLoadMoreListener(this);
        recyclerView.addOnScrollListener(new ShequLawyersScrollListener(this));
    }

    /**
     * Keys that are absent leave the field defaults: communityID stays 0 and hasResult stays
     * false.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("communityID")) {
                communityID = extras_.getInt("communityID");
            }
            if (extras_.containsKey("hasResult")) {
                hasResult = extras_.getBoolean("hasResult");
            }
        }
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
