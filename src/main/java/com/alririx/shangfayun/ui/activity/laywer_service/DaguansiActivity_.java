/*
 * Wires DaguansiActivity to its layout and its launch intents. onCreate reads the "LsUid" extra
 * into lawyerId, then setContentView triggers onViewChanged. onViewChanged binds the views, sets
 * the title and back listener, builds the image strip capped at 20 and creates the validator. The
 * submit button only runs validation, whose outcome DaguansiValidationListener handles.
 * onActivityResult sends picker results (code 2) to the strip, and a lawyer-detail result (code 1)
 * to lawyerId before calling submit. IntentBuilder starts the screen from either a context or a
 * fragment.
 */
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
import app.upload.ImageStrip;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DaguansiActivity_ extends DaguansiActivity
    implements HasViews, OnViewChangedListener {
    /**
     * Collects the onViewChanged listeners registered during onCreate. Every setContentView
     * overload fires it, so binding runs once the layout is inflated.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews finder) {
        this.rootLayout = finder.internalFindViewById(R.id.rootLayout);
        this.titleView = finder.internalFindViewById(R.id.base_title);
        this.backView = finder.internalFindViewById(R.id.base_back);
        this.categoryGroup = finder.internalFindViewById(R.id.category_value);
        this.titleInput = finder.internalFindViewById(R.id.title_value);
        this.contentInput = finder.internalFindViewById(R.id.content_value);
        this.amountInput = finder.internalFindViewById(R.id.amount_value);
        this.imageUploadField = finder.internalFindViewById(R.id.image_upload_field);
        this.submitButton = finder.internalFindViewById(R.id.submitBtn);
        // When the layout has no submit button, no validation trigger is attached.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only validates; what follows a pass or a failure is decided by the
                    // listener set below.
                    validator.validate();
                }
            });
        }
        titleView.setText("打官司");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DaguansiBackClickListener(this));
        // The strip lives inside the horizontal scroll view. A tap on its placeholder goes to the
        // parent's onClick, which requests permissions before opening the picker.
        imagePicker = new ImageStrip(imageUploadField);
        // startImagePicker turns this capacity of 20 into the picker's limit through
        // remainingSlots.
        imagePicker.maxCount = 20;
        imagePicker.placeholderView.setOnClickListener(this);
        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule, which is why the fields carry @Order.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new DaguansiValidationListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data_) {
        super.onActivityResult(requestCode, resultCode, data_);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK && data_ != null) {
                    // Matisse returns the chosen file paths under this extra, and each is appended
                    // to the strip in order.
                    List<String> pathList = data_.getStringArrayListExtra("extra_result_selection_path");
                    for (String path : pathList) {
                        imagePicker.addImage(path);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The result carries a serialized LaywerDetail. Its LsUid replaces any id from
                    // the launch intent, and the form is sent straight away.
                    LaywerDetail detail = (LaywerDetail) data_.getSerializableExtra("LaywerDetail");
                    lawyerId = detail.LsUid;
                    submit();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injectHelper = this.injectionHelper;
        // The replaced notifier is kept so it can be restored after super.onCreate. Registering in
        // between adds this activity to the notifier just installed.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // lawyerId stays at its default 0 when the intent has no "LsUid" extra.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here fires the notifier and so runs onViewChanged.
        setContentView(R.layout.activity_daguansi);
    }

    public DaguansiActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder contextBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Starting through a fragment sends the result to that fragment's onActivityResult instead of
     * the activity's.
     */
    public static IntentBuilder fragmentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public final void loadIntentExtras() {
        Intent intent_ = this.getIntent();
        Bundle extras = intent_.getExtras();
        // lawyerId is overwritten only when the key exists.
        if (extras != null && extras.containsKey("LsUid")) {
            this.lawyerId = extras.getInt("LsUid");
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) (this.findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent_) {
        super.setIntent(intent_);
        loadIntentExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, DaguansiActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context that builds the intent.
            super(fragment.getActivity(), DaguansiActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder takes priority. Otherwise an Activity context starts the screen
            // for a result, and any other context starts it plainly, with no result coming back.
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
            return new PostActivityStarter(context);
        }
    }
}
