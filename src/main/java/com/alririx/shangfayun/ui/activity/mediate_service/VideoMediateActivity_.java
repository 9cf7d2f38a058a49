/*
 * onCreate takes the Serializable order from the "orderInfo" extra before anything else. It runs
 * the base onCreate with this activity registered on its own OnViewChangedNotifier, then sets the
 * layout. Setting content fires onViewChanged, which binds the nine views, hooks up back,
 * pull-to-refresh and join, and calls reloadAll. The IntentBuilder can only be built from a
 * Fragment, so launches through it deliver their result to that fragment.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.mediate.listeners.VideoMediateFinishListener;
import app.mediate.listeners.VideoMediateRefreshListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the "orderInfo" extra, binds the video mediation screen's views and loads the room.
 */
public final class VideoMediateActivity_
  extends VideoMediateActivity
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
    // Read before the layout is set because onViewChanged ends in reloadAll, which reads
    // orderInfo.ID; it is read only here, so a later setIntent does not change it.
    orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(lastInjector);
    this.setContentView(R.layout.activity_video_mediate);
  }

  public void setContentView(int layoutResID) {
    // Each setContentView call re-runs onViewChanged, so the room is fetched again.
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
    refreshLayout = finder.internalFindViewById(R.id.refreshLayout);
    roomName = finder.internalFindViewById(R.id.roomName);
    roomStat = finder.internalFindViewById(R.id.roomStat);
    roomMembers = finder.internalFindViewById(R.id.roomMembers);
    numberView = finder.internalFindViewById(R.id.numberView);
    noticeView = finder.internalFindViewById(R.id.noticeView);
    submitBtn = finder.internalFindViewById(R.id.submitBtn);
    titleView.setText(R.string.video_mediate_title);
    backView.setVisibility(View.VISIBLE);
    backView.setOnClickListener(new VideoMediateFinishListener(this));
    refreshLayout.setOnRefreshListener(new VideoMediateRefreshListener(this));
    submitBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        joinVideo();
      }
    });
    // Loading starts last, once refreshLayout and the room views exist, since reloadAll and its
    // listener write to them.
    reloadAll(this);
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<VideoMediateActivity_.IntentBuilder>
  {
    public Fragment fragment;

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), VideoMediateActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Both factories take a Fragment, so fragment is set here and the result returns to that
      // fragment.
      fragment.startActivityForResult(this.intent, requestCode);
      return new PostActivityStarter(context);
    }
  }

  public static VideoMediateActivity_.IntentBuilder intent(Fragment fragment) {
    return new VideoMediateActivity_.IntentBuilder(fragment);
  }

  public static VideoMediateActivity_.IntentBuilder fragmentIntentBuilder(Fragment fragment) {
    // Same as intent(Fragment).
    return new VideoMediateActivity_.IntentBuilder(fragment);
  }
}
