/*
 * Binds ZixunActivity to its layout and intent. onCreate installs this instance's notifier, reads
 * the extras, runs the parent onCreate, restores the previous notifier and then sets the layout.
 * That layout call fires notifyViewChanged, which calls onViewChanged. There the views are looked
 * up, the title and back action set, the image strip built with a cap of 20, and the validator
 * attached, so submitting works only after the layout has been set.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listener.laywer.ZixunBackClickListener;
import app.ui.listener.laywer.ZixunValidationListener;
import app.upload.ImageStrip;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZixunActivity_ extends ZixunActivity
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ZixunActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate routes this activity's listener registration to
        // its own injector. Putting the old notifier back afterwards leaves other activities
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so lawyerId is set before any parent setup runs.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_zixun);
    }

    public final void loadIntentExtras() {
        Bundle thisArgs_NAME = getIntent().getExtras();
        // With no extras or no "LsUid" key, lawyerId keeps whatever value it already had.
        if (null != thisArgs_NAME) {
            if (thisArgs_NAME.containsKey("LsUid")) {
                this.lawyerId = thisArgs_NAME.getInt("LsUid");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading after a new Intent keeps lawyerId in step with the latest caller.
        loadIntentExtras();
    }


    @Override
    public void onViewChanged(HasViews viewFinder) {
        rootLayout = (android.view.View) viewFinder.internalFindViewById(R.id.rootLayout);
        titleView = (android.widget.TextView) viewFinder.internalFindViewById(R.id.base_title);
        backView = (android.widget.TextView) viewFinder.internalFindViewById(R.id.base_back);
        contentInput = (android.widget.EditText) viewFinder.internalFindViewById(R.id.content_value);
        imageUploadField = (android.widget.HorizontalScrollView) viewFinder.internalFindViewById(R.id.image_upload_field);
        submitButton = (android.widget.Button) viewFinder.internalFindViewById(R.id.submitBtn);
        if (submitButton != null) {
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The button only triggers validation. The outcome goes to the
                    // ZixunValidationListener attached further down.
                    ZixunActivity_.this.validator.validate();
                }
            });
        }
        titleView.setText("免费咨询");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ZixunBackClickListener(this));

        // The strip lives inside the horizontal scroll view. Its placeholder routes taps to
        // ZixunActivity.onClick, which starts the permission-then-picker flow.
        photoPicker = new ImageStrip(imageUploadField);
        photoPicker.maxCount = 20;
        photoPicker.placeholderView.setOnClickListener(this);

        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule in @Order order, reporting one error at a
        // time.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new ZixunValidationListener(this));
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with this id, or a
        // ClassCastException surfaces where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        // Every setContentView overload notifies the injector, so views are rebound whenever the
        // content is replaced.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

}
