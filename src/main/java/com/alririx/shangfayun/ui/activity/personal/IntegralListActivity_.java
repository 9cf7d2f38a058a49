/*
 * Wires IntegralListActivity's views once the layout is set. onCreate installs this class's
 * notifier around super.onCreate and then calls setContentView, whose override fires
 * notifyViewChanged and so runs onViewChanged. onViewChanged looks up the views, configures the
 * list and hands the footer view to the adapter. It then starts the first page load and attaches
 * the load-more and scroll listeners.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener2.IntegralListCloseListener;
import app.ui.listener2.IntegralListLoadListener;
import app.ui.listener2.IntegralListScrollListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralListActivity_
  extends IntegralListActivity
  implements HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public IntegralListActivity_()
  {
    new HashMap<>();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The injector is made the current OnViewChangedNotifier only for the duration of super.onCreate, and
    // the previous value is put back afterwards.
    OnViewChangedNotifier localNotifier = viewInjector;
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(localNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_integral_list);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    rootView = viewFinder.internalFindViewById(R.id.rootLayout);
    titleView = ((TextView)viewFinder.internalFindViewById(R.id.base_title));
    backView = ((TextView)viewFinder.internalFindViewById(R.id.base_back));
    listView = ((RecyclerView)viewFinder.internalFindViewById(R.id.listView));
    
    titleView.setText("我的积分");
    backView.setVisibility(View.VISIBLE);
    backView.setOnClickListener(new IntegralListCloseListener(this));
    LinearLayoutManager listLayoutManager = new LinearLayoutManager(getApplicationContext());
    listView.setLayoutManager(listLayoutManager); 
    listView.addItemDecoration(new IntegralListActivity.SpacingDecoration(1));
    // The footer view must be assigned before the adapter is set, because the adapter wraps
    // footerView when it creates the footer holder.
    View listFooterView = View.inflate(this, R.layout.wfstep2_list_footer, null);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, needed because the view was inflated without a
    // parent.
    listFooterView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    footerView = listFooterView;
    adapter = new IntegralListActivity.RecordAdapter();
    
    // The adapter must be in place before loadRecords, whose completion callback calls
    // adapter.notifyItemRangeInserted.
    listView.setAdapter(adapter);
    loadRecords();
    loadMoreListener = new IntegralListLoadListener(this);
    listView.addOnScrollListener(new IntegralListScrollListener(this));
  }
  
  /**
   * Each setContentView overload notifies the injector, so any later call runs onViewChanged
   * again, rewiring the views and starting another load.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
}
