/*
 * Subclass of LaywerAppraisalActivity that binds its views, requests the lawyer's detail and sends
 * the user's score. onCreate reads the xqId and LsUid extras first. setContentView then fires
 * onViewChanged, which finds the views, wires back and submit, and sends a
 * Custom/Lawyer/Detail.ashx request for lsUid, whose reply goes to AppraisalDetailListener. A
 * submit tap sends Custom/Appraisal/Appraise.ashx with xqId and the rating as a whole number. Both
 * requests read the extras, so these must be in place before onViewChanged.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.order.detail.AppraisalBackListener;
import app.order.detail.AppraisalDetailListener;
import app.order.detail.AppraisalSubmitListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LaywerAppraisalActivity_ extends LaywerAppraisalActivity
    implements HasViews, OnViewChangedListener
{

    public LaywerAppraisalActivity_()
    {
        new HashMap<>();
    }

    public static IntentBuilder builder( Context context )
    {
        return (new IntentBuilder( context ));
    }

    @Override
    public void onViewChanged( HasViews viewfinder )
    {
        titleView = (TextView)viewfinder.internalFindViewById( R.id.base_title );
        backView = (TextView)viewfinder.internalFindViewById( R.id.base_back );
        headerImage = (ImageView)viewfinder.internalFindViewById( R.id.headerImage );
        laywerName = (TextView)viewfinder.internalFindViewById( R.id.laywerName );
        ratingBar = (RatingBar)viewfinder.internalFindViewById( R.id.ratingBar );
        appraisalBar = (RatingBar)viewfinder.internalFindViewById( R.id.appraisalBar );
        // The submit button is looked up without a cast and may be absent: if the id is not in the
        // layout, no listener is set and no score can be sent.
        View view = viewfinder.internalFindViewById( R.id.submitBtn );
        if ( view != null )
        {
            view.setOnClickListener( new SubmitClickListener() );
        }
        titleView.setText( "\u8BC4\u4EF7\u5F8B\u5E08" );
        backView.setVisibility( View.VISIBLE );
        backView.setOnClickListener( new AppraisalBackListener( this ) );
        // lsUid is already set here because extras are read before super.onCreate; with no LsUid
        // extra it stays 0 and "0" is sent. Example: LsUid 58 is sent as the string "58".
        AppRequest apprequest = (new AppRequest.Build( "Custom/Lawyer/Detail.ashx" ))
                .addParam( "LsUid", (new StringBuilder()).append( lsUid ).append( "" )
                        .toString() )
                .create();
        (new HttpFormFuture.Builder( this ))
                .setData( apprequest )
                .setListener( new AppraisalDetailListener( this ) )
                .execute();
    }

    /**
     * Each key is copied only if present, so a setIntent without xqId keeps the earlier value
     * instead of resetting it.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null )
        {
            if ( bundle.containsKey( "xqId" ) )
            {
                xqId = bundle.getLong( "xqId" );
            }
            if ( bundle.containsKey( "LsUid" ) )
            {
                lsUid = bundle.getInt( "LsUid" );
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
        // Makes injector current while super.onCreate runs so the register call attaches this
        // activity to it; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( injector );
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        // Must come before setContentView below, because onViewChanged sends the detail request
        // using lsUid.
        readIntentExtras();
        super.onCreate( bundle );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
        // Setting the layout runs onViewChanged through injector, so each onCreate sends one
        // detail request.
        setContentView( R.layout.activity_laywer_appraisal );
    }

    @Override
    public void setContentView( int i )
    {
        // Any later setContentView call also re-runs onViewChanged, which rebinds the views and
        // sends the detail request again.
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
        super.setIntent( intent );
        // Only the fields change here; the detail request is not sent again until onViewChanged
        // runs again.
        readIntentExtras();
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Reads the rating and xqId at tap time, so the latest rating and the latest intent's xqId are
     * what get sent.
     */
    class SubmitClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick( View view )
        {
            LaywerAppraisalActivity laywerappraisalactivity = LaywerAppraisalActivity_.this;
            // The cast drops the fraction: a rating of 3.5 is sent as Score "3", and 0.5 as "0".
            int i = (int)laywerappraisalactivity.appraisalBar.getRating();
            AppRequest apprequest = (new AppRequest.Build( "Custom/Appraisal/Appraise.ashx" ))
                    .addParam( "XqID", (new StringBuilder()).append( laywerappraisalactivity.xqId ).append( "" )
                            .toString() )
                    .addParam( "Score", (new StringBuilder()).append( i ).append( "" )
                            .toString() )
                    .create();
            (new HttpFormFuture.Builder( laywerappraisalactivity ))
                    .setData( apprequest )
                    .setListener( new AppraisalSubmitListener( laywerappraisalactivity ) )
                    .execute();
        }

        SubmitClickListener()
        {
        }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder( Context context )
        {
            super( context, LaywerAppraisalActivity_.class );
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
