/*
 * Generated subclass that wires the committee list screen. onCreate reads streetId and getResult
 * from the intent, then sets the layout, and onViewChanged binds the views. onViewChanged sets up
 * the title, the street selector, the list adapter and the submit button, parses the bundled
 * street list and asks for permissions. The permission result feeds startLocating, which triggers
 * the first load. A mediator picked downstream comes back through onActivityResult and is
 * forwarded unchanged to this screen's caller.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.Manifest;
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

import app.mediate.listeners.MediationCommitteeFinishListener;
import app.mediate.listeners.CommitteeSelectListener;
import app.util.JsonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.Street;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class MediationCommitteeActivity_
    extends MediationCommitteeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by each setContentView overload so that onViewChanged runs after
     * the layout is attached.
     */
    public final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();

    public MediationCommitteeActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContentHelper = OnViewChangedNotifier.replaceNotifier(contentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras must be in place before setContentView, because onViewChanged reads streetId and
        // returnResult to configure the selector and the submit button.
        loadExtrasFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentHelper);
        setContentView(R.layout.activity_mediation_committe);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtrasFromIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the adapter uses for the mediator list. On RESULT_OK the same
        // data intent is handed back to this screen's caller and this screen closes. Other codes
        // and results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Mediator mediator = (Mediator) data.getSerializableExtra("mediator");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static MediationCommitteeActivity_ .IntentBuilder intentBuilder(Context context) {
        return new MediationCommitteeActivity_ .IntentBuilder(context);
    }

    /**
     * Absent keys keep the field defaults, which are streetId 0 (all streets) and returnResult
     * true.
     */
    public final void loadExtrasFromIntent() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("streetId")) {
                streetId = extras_.getInt("streetId");
            }
            if (extras_.containsKey("getResult")) {
                this.returnResult = extras_.getBoolean("getResult");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.rootView = ((View) finder.internalFindViewById(R.id.rootLayout));
        this.titleText = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backButton = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.rightButton = ((TextView) finder.internalFindViewById(R.id.base_right));
        this.listView = ((RecyclerView) finder.internalFindViewById(R.id.listView));
        View view = ((View) finder.internalFindViewById(R.id.submitBtn));
        this.submitButton = view;
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Finishes with the fixed result code 103 and no data, which callers can tell
                    // apart from RESULT_OK carrying a mediator.
                    MediationCommitteeActivity_.this.setResult(103);
                    finish();
                }

            }
            );
        }

        titleText.setText("调解委员会");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MediationCommitteeFinishListener(this));

        // The "全部" selector appears only when no street was preset. A fixed street hides it.
        if (streetId == 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("全部");
            rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.white_down_arraw, 0);
            rightButton.setCompoundDrawablePadding(AppUtils.dpToPx(4f));
            rightButton.setOnClickListener(new CommitteeSelectListener(this));
        }

        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // One-dp gap between data rows. adapter must be assigned before the decoration first
        // measures, which happens here before any layout pass.
        listView.addItemDecoration(new SpacingDecoration(1));
        committees = new ArrayList<>();
        adapter = new CommitteeAdapter();
        listView.setAdapter(adapter);

        submitButton.setVisibility(returnResult ? View.VISIBLE : View.GONE);

        // Loads the street list from a bundled JSON raw resource for the selector to use.
        streets = JsonUtil.parseList(AppUtils.readRawResource(getResources(), R.raw.streets), Street.class);

        // RxPermissions emits a single boolean that is true only if every requested permission is
        // granted, so denying the camera permission also leads to the non-location load.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA)
                .subscribe(
                        this::startLocating
                        , Throwable::printStackTrace);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MediationCommitteeActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, MediationCommitteeActivity_.class);
        }

        /**
         * Only an Activity caller can get the RESULT_OK or 103 outcome. Other contexts start the
         * screen without a result.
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
