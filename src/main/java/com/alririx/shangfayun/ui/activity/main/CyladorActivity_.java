/*
 * Sets up the mediation entry page. onCreate installs this activity's notifier, lets the
 * superclass create itself, restores the previous notifier and sets the layout, whose
 * setContentView override runs onViewChanged. That method binds the views, routes the three entry
 * buttons to openPeopleForm, openAdminForm and openCommittees, and attaches the back, app-bar
 * offset and header height listeners. IntentBuilder starts the page from a context or from a
 * fragment; a fragment receives results itself.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.cylador.listeners.CyladorFinishListener;
import app.cylador.listeners.CyladorHeightSyncTask;
import app.cylador.listeners.CyladorOffsetListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CyladorActivity_
    extends CyladorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; every setContentView overload fires it so view fields are
     * rebound after each content change.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CyladorActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentForFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass creates itself go to this instance; the
        // previous notifier is restored afterwards. This page reads no extras.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_cylador);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.base_title);
        backView = hasViews.internalFindViewById(R.id.base_back);
        appBarLayout = hasViews.internalFindViewById(R.id.appBarLayout);
        headerText = hasViews.internalFindViewById(R.id.header_text);
        blurringView = hasViews.internalFindViewById(R.id.blurring_view);
        View peopleButton = hasViews.internalFindViewById(R.id.cylador_people);
        View adminButton = hasViews.internalFindViewById(R.id.cylador_admin);
        View committeeButton = hasViews.internalFindViewById(R.id.cylador_committee);
        // The entry buttons are null-checked, so a layout without one still binds. The title,
        // back, app bar and header views are not checked, so those ids must exist.
        if (peopleButton != null) {
            peopleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorActivity_.this.openPeopleForm();
                }
            });
        }
        if (adminButton != null) {
            adminButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorActivity_.this.openAdminForm();
                }
            });
        }
        if (committeeButton != null) {
            committeeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorActivity_.this.openCommittees();
                }
            });
        }
        titleView.setText("调解服务");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CyladorFinishListener(this));
        appBarLayout.addOnOffsetChangedListener(new CyladorOffsetListener(this));
        // The header text is measured only after layout, so the height sync runs posted.
        headerText.post(new CyladorHeightSyncTask(this));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Null when the builder was made from a context.
         */
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CyladorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), CyladorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is preferred, so the result reaches the fragment's onActivityResult
            // rather than its activity's.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // A non-Activity context cannot receive results, so the page starts plainly and
                // requestCode is ignored.
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }

}
