/*
 * Ties the order detail screen to its layout and starts the order load once the views exist.
 * onCreate makes the injector the current notifier, registers the activity on it, reads the order
 * id and then puts the previous notifier back. The later setContentView fires the injector, which
 * calls onViewChanged to bind the views, attach the button listeners and load the order.
 * readIntentExtras, the load and the urge request all share requireId, so it must be set before
 * the content view. IntentBuilder opens this screen, for a result when it is launched from an
 * activity.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.order.detail.OrderBackListener;
import app.order.detail.OrderConfirmDialogListener;
import app.order.detail.OrderDialogDismissListener;
import app.order.detail.OrderLoadListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds activity_order_detail, reads the order id ("ID") and loads the order. The
 * bottom bar urges the order, revokes it after a confirmation, or opens the appraisal screen of
 * the order's kind (mediator for mediations, lawyer otherwise).
 */
public final class OrderDetailActivity_ extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /** Request code of the appraisal screens; their RESULT_OK reloads the order. */
    public static final int APPRAISAL_REQUEST = 1;

    /**
     * Callers chain extras on the returned builder. The key this screen reads is "ID".
     */
    public static IntentBuilder newIntentBuilder( Context context )
    {
        return (new IntentBuilder( context ));
    }

    /**
     * Runs on every setContentView, so a second call binds the views again, adds fresh listeners
     * and starts another load. Each id must be in the layout and of the cast type, or the lookup
     * or the cast fails.
     */
    @Override
    public void onViewChanged( HasViews viewfinder )
    {
        TextView titleView = (TextView)viewfinder.internalFindViewById( R.id.base_title );
        View backView = viewfinder.internalFindViewById( R.id.base_back );
        bottomBar = viewfinder.internalFindViewById( R.id.bottomBar );
        primaryButton = (Button)viewfinder.internalFindViewById( R.id.urgeBtn );
        secondaryButton = (Button)viewfinder.internalFindViewById( R.id.revokeBtn );
        appraiseButton = (Button)viewfinder.internalFindViewById( R.id.appraiseBtn );
        titleView.setText( "\u9700\u6C42\u8BE6\u60C5" );
        backView.setVisibility( View.VISIBLE );
        backView.setOnClickListener( new OrderBackListener( this ) );
        primaryButton.setOnClickListener( new UrgeClickListener() );
        secondaryButton.setOnClickListener( new RevokeClickListener() );
        appraiseButton.setOnClickListener( new AppraiseClickListener() );
        // The progress indicator goes up before loadDetail so it covers the whole request for
        // requireId.
        showProgress();
        loadDetail();
    }

    /**
     * Keeps the previous requireId when the extras have no "ID". Example: the text "42" gives 42,
     * and a long 42 also gives 42.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null && bundle.containsKey( "ID" ) )
        {
            // The message list passes the id as a long, a deep link (app://requires/ID) as text.
            Object id = bundle.get( "ID" );
            try
            {
                requireId = id instanceof String ? Long.parseLong( (String)id ) : bundle.getLong( "ID" );
            }
            catch ( NumberFormatException e )
            {
                // Text that is not a number, such as "abc", sets requireId to 0 instead of
                // crashing the screen.
                requireId = 0;
            }
        }
    }

    /**
     * Lets the activity itself be the view finder handed to onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById( int i )
    {
        return findViewById( i );
    }

    @Override
    public void onCreate( Bundle bundle )
    {
        // replaceNotifier returns the notifier it replaced, so that one can be put back after
        // super.onCreate. Until then, the registration below lands on this activity's injector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( injector );
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        // The id must be known before setContentView, because onViewChanged loads the order at once.
        readIntentExtras();
        super.onCreate( bundle );
        // Restored before setContentView. The injector already holds this listener, so the view
        // notification still reaches onViewChanged.
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
        setContentView( R.layout.activity_order_detail );
    }

    @Override
    public void setContentView( int i )
    {
        // super comes first so the views exist when the injector's listener looks them up. The two
        // overloads below keep the same order.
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
        // Keeps requireId in step with the newest intent. The order already shown is not reloaded
        // here.
        super.setIntent( intent );
        readIntentExtras();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // A submitted appraisal changes the order's status, so the page is loaded again.
        if ( requestCode == APPRAISAL_REQUEST && resultCode == Activity.RESULT_OK )
        {
            showProgress();
            loadDetail();
        }
    }

    /**
     * Created with the instance, so it is ready when onCreate installs it.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    class UrgeClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick( View view )
        {
            // requireId goes out as decimal text, so 1300001000070237 becomes "1300001000070237",
            // and a requireId of 0 posts "0".
            AppRequest apprequest = (new AppRequest.Build( "Custom/Requires/Urge.ashx" ))
                    .addParam( "ID", (new StringBuilder()).append( requireId ).append( "" )
                            .toString() )
                    .create();
            // OrderLoadListener shows the "submitted" dialog on success.
            (new HttpFormFuture.Builder( OrderDetailActivity_.this ))
                    .setData( apprequest )
                    .setListener( new OrderLoadListener( OrderDetailActivity_.this ) )
                    .execute();
        }
    }

    class RevokeClickListener
        implements android.view.View.OnClickListener
    {

        /**
         * This click only asks. The positive button hands on to OrderConfirmDialogListener and the
         * negative one to OrderDialogDismissListener.
         */
        public void onClick( View view )
        {
            (new AlertDialog.Builder( OrderDetailActivity_.this ))
                    .setTitle( R.string.notice )
                    .setMessage( "\u786E\u5B9A\u8981\u64A4\u9500\u8BE5\u9700\u6C42\u5417\uFF1F" )
                    .setPositiveButton( R.string.ok, new OrderConfirmDialogListener( OrderDetailActivity_.this ) )
                    .setNegativeButton( R.string.cancel, new OrderDialogDismissListener( OrderDetailActivity_.this ) )
                    .show();
        }
    }

    class AppraiseClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick( View view )
        {
            // Mediations are rated on the mediator's work, the other orders rate their lawyer.
            if ( orderInfo.Type == 105 || orderInfo.Type == 107 )
            {
                // Both appraisal screens get the order's ID as "xqId" and are started with
                // APPRAISAL_REQUEST, so their result reaches onActivityResult.
                MediatorAppraisalActivity_.builder( OrderDetailActivity_.this )
                        .extra( "xqId", orderInfo.ID )
                        .startForResult( APPRAISAL_REQUEST );
            }
            else
            {
                // The lawyer screen also gets the lawyer's id under "LsUid".
                LaywerAppraisalActivity_.builder( OrderDetailActivity_.this )
                        .extra( "xqId", orderInfo.ID )
                        .extra( "LsUid", orderInfo.LawyerID )
                        .startForResult( APPRAISAL_REQUEST );
            }
        }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder( Context context )
        {
            super( context, OrderDetailActivity_.class );
        }

        /**
         * From an activity, the result comes back to that activity under requestCode. From any
         * other context the screen is only started, and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult( int requestCode )
        {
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
