/*
 * Fills the applicant company screen by wiring the parent's fields at runtime. onCreate reads the
 * "mediate" extra into personInfo, then sets the layout. Setting the content view fires the
 * notifier, which calls onViewChanged to look up every view, fill the text fields from personInfo
 * and add one thumbnail per attached file. Because onViewChanged reads personInfo directly, the
 * extra has to be loaded before the layout is set. IntentBuilder is the typed way for callers to
 * start this screen.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.mediate.listeners.ApplicantCompanyInfoFinishListener;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.OrderFile;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ApplicantCompanyInfoActivity_
    extends ApplicantCompanyInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload calls it so that onViewChanged
     * runs after the view tree exists.
     */
    public final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();

    public ApplicantCompanyInfoActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration below attaches
        // this activity to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousContentHelper = OnViewChangedNotifier.replaceNotifier(contentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run before setContentView below, because onViewChanged dereferences personInfo.
        // Callers therefore have to supply the "mediate" extra.
        loadMediateFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentHelper);
        // Setting the layout here triggers contentHelper and then onViewChanged, which binds and
        // fills every view.
        setContentView(R.layout.activity_applicant_company_info);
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
        // Refreshes personInfo from the new intent but does not re-run onViewChanged, so views
        // already on screen keep the old values.
        loadMediateFromIntent();
    }

    public static ApplicantCompanyInfoActivity_ .IntentBuilder intentBuilder(Context context) {
        return new ApplicantCompanyInfoActivity_ .IntentBuilder(context);
    }

    /**
     * Leaves personInfo unchanged when there are no extras or no "mediate" key. Otherwise it casts
     * the serialized value to MediatePersonInfo.
     */
    public final void loadMediateFromIntent() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mediate")) {
                super.personInfo = ((MediatePersonInfo) extras_.getSerializable("mediate"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type. A wrong type surfaces as a
        // ClassCastException at the call site.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup is cast to the widget type the layout is expected to hold for that id. A
        // missing id yields null and fails when it is used below.
        this.titleText = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backButton = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.companyNameText = ((TextView) finder.internalFindViewById(R.id.companyname));
        this.companyCodeText = ((TextView) finder.internalFindViewById(R.id.sqr_companycode_value));
        this.farenText = ((TextView) finder.internalFindViewById(R.id.sqr_faren_value));
        this.companyMobileText = ((TextView) finder.internalFindViewById(R.id.sqr_companymobile_value));
        this.companyMobile2Text = ((TextView) finder.internalFindViewById(R.id.sqr_companymobile2_value));
        this.companyZcdText = ((TextView) finder.internalFindViewById(R.id.sqr_companyzcd_value));
        this.companyAddressText = ((TextView) finder.internalFindViewById(R.id.sqr_companyaddress_value));
        this.companyZipText = ((TextView) finder.internalFindViewById(R.id.sqr_companyzip_value));
        this.companyDesText = ((TextView) finder.internalFindViewById(R.id.sqr_companydes_value));
        this.imageContainer = ((LinearLayout) finder.internalFindViewById(R.id.image_container));

        titleText.setText("调解人详情");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ApplicantCompanyInfoFinishListener(this));

        companyNameText.setText(personInfo.companyname);
        companyCodeText.setText(personInfo.companycode);
        farenText.setText(personInfo.faren);
        companyMobileText.setText(personInfo.companymobile);
        companyMobile2Text.setText(personInfo.companymobile2);
        companyZcdText.setText(personInfo.companyzcd);
        companyAddressText.setText(personInfo.companyaddress);
        companyZipText.setText(personInfo.companyzip);
        companyDesText.setText(personInfo.companydes);

        // Adds one ImageView per file, each 100 dp wide and as tall as the container, cropped to
        // fill. Glide loads each image from its FilePath. Because the views are appended in list
        // order, a thumbnail's child index equals its file's position, which photoClickListener
        // relies on.
        if (personInfo.files != null && !personInfo.files.isEmpty()) {
            for (OrderFile image : personInfo.files) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageContainer.addView(imageView, AppUtils.dpToPx(100f), ViewGroup.LayoutParams.MATCH_PARENT);
                AppUtils.glideWith(this).load(image.FilePath).into(imageView);
                imageView.setOnClickListener(photoClickListener);
            }
        } else {
            // Hides the whole strip when files is null or empty, so no blank gap is left.
            imageContainer.setVisibility(View.GONE);
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ApplicantCompanyInfoActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, ApplicantCompanyInfoActivity_.class);
        }

        /**
         * Only an Activity context can receive a result, so it uses startActivityForResult with
         * requestCode there. Any other context just starts the screen, and the request code is
         * ignored.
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
