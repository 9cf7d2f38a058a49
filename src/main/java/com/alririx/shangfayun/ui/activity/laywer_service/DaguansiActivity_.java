package com.alririx.shangfayun.ui.activity.laywer_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.ui.listener.laywer.DaguansiBackClickListener;
import app.ui.listener.laywer.DaguansiValidationListener;
import app.client.core.ui.widget.ImageUploadHelper;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;

import java.util.HashMap;
import java.util.List;

import gen.inject.api.builder.ActivityLauncher;
import gen.inject.api.builder.LaunchResult;
import gen.inject.api.view.ContentViewSetter;
import gen.inject.api.view.ViewFinder;
import gen.inject.api.view.ViewInjector;

public final class DaguansiActivity_ extends DaguansiActivity
    implements ViewFinder, ContentViewSetter {
    public final ViewInjector injectionHelper = new ViewInjector();

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.rootLayout = finder.findView(R.id.rootLayout);
        this.titleView = finder.findView(R.id.base_title);
        this.backView = finder.findView(R.id.base_back);
        this.categoryGroup = finder.findView(R.id.category_value);
        this.titleInput = finder.findView(R.id.title_value);
        this.contentInput = finder.findView(R.id.content_value);
        this.amountInput = finder.findView(R.id.amount_value);
        this.imageUploadField = finder.findView(R.id.image_upload_field);
        this.submitButton = finder.findView(R.id.submitBtn);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validator.validate();
                }
            });
        }
        titleView.setText("打官司");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DaguansiBackClickListener(this));
        imagePicker = new ImageUploadHelper(imageUploadField);
        imagePicker.maxCount = 20;
        imagePicker.addButton.setOnClickListener(this);
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new DaguansiValidationListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data_) {
        super.onActivityResult(requestCode, resultCode, data_);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK && data_ != null) {
                    List<String> pathList = data_.getStringArrayListExtra("extra_result_selection_path");
                    for (String path : pathList) {
                        imagePicker.addPath(path);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    LaywerDetail detail = (LaywerDetail) data_.getSerializableExtra("LaywerDetail");
                    lawyerId = detail.LsUid;
                    submit();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewInjector injectHelper = this.injectionHelper;
        ViewInjector previousInjector = ViewInjector.current;
        ViewInjector.current = injectHelper;
        ViewInjector.registerInstance(this);
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        ViewInjector.current = previousInjector;
        setContentView(R.layout.activity_daguansi);
    }

    public DaguansiActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder contextBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder fragmentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public final void loadIntentExtras() {
        Intent intent_ = this.getIntent();
        Bundle extras = intent_.getExtras();
        if (extras != null && extras.containsKey("LsUid")) {
            this.lawyerId = extras.getInt("LsUid");
        }

    }

    @Override
    public <T extends View> T findView(int id) {
        return (T) (this.findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent intent_) {
        super.setIntent(intent_);
        loadIntentExtras();
    }

    public static class IntentBuilder extends ActivityLauncher<IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, DaguansiActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DaguansiActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public LaunchResult startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity_ = (Activity) context;
                    ActivityCompat.startActivityForResult(activity_, intent, requestCode, null);
                } else {
                    context.startActivity(intent, null);
                }
            }
            return new LaunchResult(context);
        }
    }
}
