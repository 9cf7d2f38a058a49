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
import app.listener.util.JsonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import common.util.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.Street;

import java.util.ArrayList;
import java.util.HashMap;

import k.a.a.c.d_2;
import k.a.a.d.c_2;

public final class MediationCommitteeActivity_
    extends MediationCommitteeActivity
    implements k.a.a.d.a, k.a.a.d.b
{

    public final c_2 contentHelper = new c_2();

    public MediationCommitteeActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousContentHelper = c_2.b;
        c_2.b = contentHelper;
        c_2.b(this);
        // streetId and returnResult must be read before F runs, since F uses both to decide
        // visibility.
        loadExtrasFromIntent();
        super.onCreate(savedInstanceState);
        // Restores the previously active helper after creation.
        c_2.b = previousContentHelper;
        setContentView(R.layout.activity_mediation_committe);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentHelper.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtrasFromIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the mediator list, which was started with request code 1, is
        // forwarded. The whole result intent is passed back to this activity's caller and this
        // screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Mediator mediator = (Mediator) data.getSerializableExtra("mediator");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static MediationCommitteeActivity_ .IntentBuilder intentBuilder(Context context) {
        return new MediationCommitteeActivity_ .IntentBuilder(context);
    }

    public final void loadExtrasFromIntent() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("streetId")) {
                // Left at 0 when the extra is absent. Zero shows the street selector and sends no
                // street filter.
                streetId = extras_.getInt("streetId");
            }
            if (extras_.containsKey("getResult")) {
                // Defaults to true, so a caller must pass false to hide the submit button.
                this.returnResult = extras_.getBoolean("getResult");
            }
        }
    }

    @Override
    public <T extends View> T n(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void F(k.a.a.d.a finder) {
        this.rootView = ((View) finder.n(R.id.rootLayout));
        this.titleText = ((TextView) finder.n(R.id.base_title));
        this.backButton = ((TextView) finder.n(R.id.base_back));
        this.rightButton = ((TextView) finder.n(R.id.base_right));
        this.listView = ((RecyclerView) finder.n(R.id.listView));
        View view = ((View) finder.n(R.id.submitBtn));
        this.submitButton = view;
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Result code 103 tells the caller that submit was pressed without picking a
                    // mediator.
                    MediationCommitteeActivity_.this.setResult(103);
                    finish();
                }

            }
            );
        }

        titleText.setText("调解委员会");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MediationCommitteeFinishListener(this));

        // The street filter button appears only when no street was given by the caller.
        if (streetId == 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("全部");
            rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.white_down_arraw, 0);
            rightButton.setCompoundDrawablePadding(AppUtils.dpToPx(4f));
            rightButton.setOnClickListener(new CommitteeSelectListener(this));
        }

        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.addItemDecoration(new SpacingDecoration(1));
        // Starts empty so the list is valid until the network response arrives.
        committees = new ArrayList<>();
        adapter = new CommitteeAdapter();
        listView.setAdapter(adapter);

        submitButton.setVisibility(returnResult ? View.VISIBLE : View.GONE);

        streets = JsonUtil.parseList(AppUtils.readRaw(getResources(), R.raw.streets), Street.class);

        // Requests location and camera permissions. Only the granted flag reaches startLocating,
        // which chooses the nearby or the full load.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA)
                .subscribe(
                        this::startLocating
                        , Throwable::printStackTrace);
    }

    public static class IntentBuilder
        extends k.a.a.c.a<MediationCommitteeActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, MediationCommitteeActivity_.class);
        }

        @Override
        public d_2 b(int requestCode) {
            if (a instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, null);
            } else {
                a.startActivity(b, null);
            }
            return new d_2(a);
        }

    }

}
