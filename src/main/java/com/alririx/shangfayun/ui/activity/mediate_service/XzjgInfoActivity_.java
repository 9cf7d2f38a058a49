/*
 * Binds the detail screen of an administrative body and fills it from the Serializable "mediate"
 * extra. onCreate reads the extra and runs the base onCreate with this activity registered on its
 * own OnViewChangedNotifier. It then restores the previous notifier and sets the layout. The
 * setContentView override calls onViewChanged, which finds the views, sets the title and back
 * button, and calls fillData when a committee is present. IntentBuilder starts the screen from a
 * Context.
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

import app.mediate.listeners.XzjgInfoFinishListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediationCommittee;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XzjgInfoActivity_
    extends XzjgInfoActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public XzjgInfoActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The committee is read before the layout, since onViewChanged fills the fields from it.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_xzjg_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies the injector, so binding and filling happen again on every
        // content change.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent only updates committee; the text views show it after the next
        // onViewChanged.
        readExtras();
    }

    public final void readExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing key leaves committee as it was, null on first creation, and the text fields
        // stay as the layout defines them.
        if (extras != null && extras.containsKey("mediate")) {
            committee = (MediationCommittee) extras.getSerializable("mediate");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.base_title);
        backView = hasViews.internalFindViewById(R.id.base_back);
        nameText = hasViews.internalFindViewById(R.id.name);
        supervisorText = hasViews.internalFindViewById(R.id.xzjg_supervisor_value);
        phoneText = hasViews.internalFindViewById(R.id.xzjg_phone_value);
        addressText = hasViews.internalFindViewById(R.id.xzjg_address_value);
        buildTimeText = hasViews.internalFindViewById(R.id.xzjg_buildtime_value);
        remarksText = hasViews.internalFindViewById(R.id.xzjg_remarks_value);
        titleView.setText("行政机关详情");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new XzjgInfoFinishListener(this));
        // The null check keeps fillData, which dereferences committee, from running when no
        // "mediate" extra was given.
        if (committee != null) {
            fillData();
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, XzjgInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // Started from a non-Activity Context, the request code has no effect and no
                // result comes back.
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }

}
