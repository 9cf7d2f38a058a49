/*
 * onCreate registers this activity on its own OnViewChangedNotifier while the base onCreate runs,
 * then sets the layout, and setContentView notifies the listener. onViewChanged binds the five
 * views, sets the title and click handlers, and starts loadVideoNumber. IntentBuilder starts the
 * screen from a Context or a Fragment, through the intent and intentBuilderFromFragment factories.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.cylador.listeners.ShipinFinishListener;

import com.alririx.shangfayun.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the video consultation screen's views and asks for the user's video number.
 */
public final class ShipinActivity_
  extends ShipinActivity
  implements HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    return (T)this.findViewById(viewId);
  }

  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before the layout is set; the later notification goes
    // straight through the injector field, not through the notifier in force.
    OnViewChangedNotifier.replaceNotifier(lastInjector);
    this.setContentView(R.layout.activity_shipin);
  }

  public void setContentView(int layoutResID) {
    // Any later setContentView re-runs onViewChanged, which binds the views again and requests the
    // video number again.
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    titleView = finder.internalFindViewById(R.id.base_title);
    backView = finder.internalFindViewById(R.id.base_back);
    numberView = finder.internalFindViewById(R.id.numberView);
    noticeView = finder.internalFindViewById(R.id.noticeView);
    submitBtn = finder.internalFindViewById(R.id.submitBtn);
    titleView.setText(R.string.shipin_title);
    backView.setVisibility(View.VISIBLE);
    backView.setOnClickListener(new ShipinFinishListener(this));
    submitBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        joinVideo();
      }
    });
    // The number views are bound before the request because refreshButton writes to numberView and
    // submitBtn.
    loadVideoNumber();
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<ShipinActivity_.IntentBuilder>
  {
    public Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, ShipinActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), ShipinActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        // When started through the fragment, the result comes back to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(this.intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, null);
      } else {
        // A plain Context cannot receive a result, so the request code has no effect here.
        context.startActivity(this.intent, null);
      }
      return new PostActivityStarter(context);
    }
  }

  public static ShipinActivity_.IntentBuilder intent(Context context) {
    return new ShipinActivity_.IntentBuilder(context);
  }

  public static ShipinActivity_.IntentBuilder intentBuilderFromFragment(Fragment fragment) {
    return new ShipinActivity_.IntentBuilder(fragment);
  }
}
