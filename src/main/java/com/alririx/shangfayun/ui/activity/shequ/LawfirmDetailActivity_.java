/*
 * Shows one law firm's details. onCreate reads the "lawfirm" extra and then sets the layout.
 * Setting the layout fires the view-changed notifier, which runs onViewChanged. onViewChanged
 * looks up the views and fills them from that record. setIntent re-reads the extra but does not
 * refill the views.
 */
package com.alririx.shangfayun.ui.activity.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AppUtils;
import app.shequ.lawyer.listener.LawfirmBackListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Lawfirm;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LawfirmDetailActivity_
    extends LawfirmDetailActivity
    implements HasViews, OnViewChangedListener
{


    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the listener registration attaches to it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras must be read before the layout is set, because onViewChanged reads lawfirm as
        // soon as the views exist.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is the call that triggers onViewChanged, through the setContentView override below.
        setContentView(R.layout.activity_lawfirm_detail);
    }

    public LawfirmDetailActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the views are attached, so the lookups
        // in onViewChanged can find them.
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
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = hasViews.internalFindViewById(R.id.base_back);
        titleView = hasViews.internalFindViewById(R.id.base_title);
        tv_right = hasViews.internalFindViewById(R.id.base_right);
        logo = hasViews.internalFindViewById(R.id.image);
        name = hasViews.internalFindViewById(R.id.text1);
        remark = hasViews.internalFindViewById(R.id.text2);
        content = hasViews.internalFindViewById(R.id.text3);
        titleView.setText("律所详情");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new LawfirmBackListener(this));
        AppUtils.glideWith(this).load(lawfirm.FilePath).into(logo);
        name.setText(lawfirm.Title);
        remark.setText("责任律师：" + lawfirm.Wremark);
        // Contents is treated as HTML markup and rendered as styled text rather than shown raw.
        content.setText(Html.fromHtml(lawfirm.Contents));
    }

    /**
     * With no extras, or no "lawfirm" key, lawfirm keeps its previous value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("lawfirm")) {
                lawfirm = ((Lawfirm) extras_.getSerializable("lawfirm"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
