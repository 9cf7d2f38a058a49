/*
 * Binds the article list screen's views once its layout is set, and starts loading the first page.
 * onCreate installs this instance's notifier to register the activity, runs the base onCreate,
 * restores the previous notifier and then sets the layout, and the setContentView overrides fire
 * onViewChanged. The IntentBuilder opens the screen from either a Fragment or a Context.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cylador.listeners.YuanzhuFinishListener;
import app.cylador.listeners.YuanzhuRefreshListener;
import app.cylador.listeners.YuanzhuScrollListener;
import app.util.Utils;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YuanzhuActivity_
  extends YuanzhuActivity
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
    OnViewChangedNotifier.replaceNotifier(lastInjector);
    // The layout is set after the notifier is restored and goes through the override below, so
    // onViewChanged runs with the layout in place.
    this.setContentView(R.layout.activity_yuanzhu);
  }
  
  public void setContentView(int layoutResID) {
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
  
  public YuanzhuActivity_() {
    new HashMap<Class<?>, Object>();
  }
  
  @Override
  public void onViewChanged(HasViews finder) {
      rootLayout = finder.internalFindViewById(R.id.rootLayout);
      titleView = finder.internalFindViewById(R.id.base_title);
      backView = finder.internalFindViewById(R.id.base_back);
    listView = finder.internalFindViewById(R.id.listView);
      titleView.setText("法律援助");
      backView.setVisibility(View.VISIBLE);
      backView.setOnClickListener(new YuanzhuFinishListener(this));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
    listView.setLayoutManager(layoutManager);
    // Puts 1 dp of bottom spacing between article rows.
    listView.addItemDecoration(new SpaceItemDecoration(1));

    // The footer is inflated once, with -1 and -2 being the values of MATCH_PARENT and
    // WRAP_CONTENT. It has to be stored before the adapter builds its footer holder, which wraps
    // this view.
    View v = View.inflate(this, R.layout.wfstep2_list_footer, null);
    Utils.setViewSize(-1,-2,v);
    footerView=v;

    adapter = new ArticleAdapter();
    listView.setAdapter(adapter);
    // The adapter must be attached before the first load, because the load callback notifies it of
    // cleared and inserted rows.
    loadArticles();
    loader = new YuanzhuRefreshListener(this);
    listView.addOnScrollListener(new YuanzhuScrollListener(this));
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<YuanzhuActivity_.IntentBuilder>
  {
    public Fragment fragment;
    
    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), YuanzhuActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(Context context) {
      super(context, YuanzhuActivity_.class);
    }

    
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity)context), this.intent, requestCode, null);
      } else {
        context.startActivity(this.intent, null);
      }
      return new PostActivityStarter(context);
    }
  }
  
  public static YuanzhuActivity_.IntentBuilder intentBuilder(Context context) {
    return new YuanzhuActivity_.IntentBuilder(context);
  }
  
  public static YuanzhuActivity_.IntentBuilder intentBuilder(Fragment fragment) {
    return new YuanzhuActivity_.IntentBuilder(fragment);
  }
}
