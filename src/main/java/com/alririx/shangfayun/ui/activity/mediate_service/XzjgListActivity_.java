/*
 * Subclass of XzjgListActivity that binds its views, reads its intent extras and offers an
 * IntentBuilder for launching it. onCreate makes injector the current notifier while
 * super.onCreate runs, which registers this activity as its view listener. setContentView then
 * fires onViewChanged, which finds the title bar and list, wires the back and confirm listeners,
 * attaches the RecyclerView's layout manager, decoration and adapter, and finally calls
 * loadCommittees. Extras are read before super.onCreate and again on every setIntent.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediate.listeners.XzjgListFinishListener;
import app.mediate.listeners.XzjgListConfirmListener;

import com.alririx.shangfayun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XzjgListActivity_ extends XzjgListActivity
    implements HasViews, OnViewChangedListener
{

    public XzjgListActivity_()
    {
        new HashMap<>();
    }

    /**
     * Entry point for launching; the builder targets this subclass, so the launched screen gets
     * the view binding and extras handling below.
     */
    public static IntentBuilder builder( Context context )
    {
        return (new IntentBuilder( context ));
    }

    @Override
    public void onViewChanged( HasViews viewfinder )
    {
        // Runs on every setContentView call, so all of these fields are looked up again whenever
        // the content view changes.
        titleView = (TextView)viewfinder.internalFindViewById( R.id.base_title );
        backView = (TextView)viewfinder.internalFindViewById( R.id.base_back );
        rightView = (TextView)viewfinder.internalFindViewById( R.id.base_right );
        listView = (RecyclerView)viewfinder.internalFindViewById( R.id.listView );
        titleView.setText( "\u884C\u653F\u673A\u5173\u5355\u4F4D" );
        backView.setVisibility( android.view.View.VISIBLE );
        backView.setOnClickListener( new XzjgListFinishListener( this ) );
        rightView.setVisibility( android.view.View.VISIBLE );
        rightView.setText( "\u786E\u5B9A" );
        rightView.setOnClickListener( new XzjgListConfirmListener( this ) );
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager( getApplicationContext() );
        listView.setLayoutManager( linearlayoutmanager );
        listView.addItemDecoration( new XzjgListActivity.BottomSpacingDecoration( 1 ) );
        // committees and adapter are assigned before loadCommittees is called below, so that call
        // finds both non-null.
        committees = new ArrayList<>();
        adapter = new XzjgListActivity.MediationAdapter();
        listView.setAdapter( adapter );
        loadCommittees();
    }

    /**
     * Copies selectedIds only when the key is present; a null bundle or a missing key leaves the
     * field with its current value, so after setIntent an older value can survive.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null )
        {
            if ( bundle.containsKey( "selectedIds" ) )
            {
                selectedIds = bundle.getIntegerArrayList( "selectedIds" );
            }
            if ( bundle.containsKey( "getResult" ) )
            {
                bundle.getBoolean( "getResult" );
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById( int i )
    {
        return findViewById( i );
    }

    @Override
    public void onCreate( Bundle bundle )
    {
        // replaceNotifier makes injector the current notifier and returns the previous one, so the
        // register call below attaches this activity to injector; the previous notifier is put
        // back once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( injector );
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        // Extras are read before super.onCreate and before setContentView, so selectedIds is
        // already set when onViewChanged runs and loadCommittees starts.
        readIntentExtras();
        super.onCreate( bundle );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
        // Called after the previous notifier is restored; onViewChanged is still reached because
        // the override below notifies injector directly.
        setContentView( R.layout.activity_xzjg_list );
    }

    @Override
    public void setContentView( int i )
    {
        // Each setContentView variant notifies injector only after the base call, so views are
        // looked up once the new content is in place.
        super.setContentView( i );
        injector.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view )
    {
        super.setContentView( view );
        injector.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view, ViewGroup.LayoutParams layoutparams )
    {
        super.setContentView( view, layoutparams );
        injector.notifyViewChanged( this );
    }

    @Override
    public void setIntent( Intent intent )
    {
        // Re-reads extras from the new intent; only keys that it carries overwrite fields.
        super.setIntent( intent );
        readIntentExtras();
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder( Context context )
        {
            super( context, XzjgListActivity_.class );
        }

        @Override
        public PostActivityStarter startForResult( int requestCode )
        {
            // With an Activity context the intent is started for a result under requestCode; any
            // other context starts it plainly, and no result comes back.
            Context launchContext = context;
            if ( launchContext instanceof Activity )
            {
                ActivityCompat.startActivityForResult( (Activity)launchContext, intent, requestCode, null );
            }
            else
            {
                launchContext.startActivity( intent, null );
            }
            return new PostActivityStarter( context );
        }
    }

}
