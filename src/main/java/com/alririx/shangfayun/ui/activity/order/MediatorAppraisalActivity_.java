/*
 * Subclass of MediatorAppraisalActivity that binds its views, reads xqId from the intent and sets
 * up form validation. onCreate reads extras before super.onCreate, and setContentView then fires
 * onViewChanged. That call finds the three answer groups and the feedback field, wires back and
 * submit, and builds the validator. A submit tap only runs validate; what follows a pass or a
 * failure is left to MediatorSubmitValidator.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.order.detail.MediatorBackListener;
import app.order.detail.MediatorSubmitValidator;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediatorAppraisalActivity_ extends MediatorAppraisalActivity
    implements HasViews, OnViewChangedListener
{

    public MediatorAppraisalActivity_()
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
        choice1Group = (RadioGroup)viewfinder.internalFindViewById( R.id.answer1 );
        choice2Group = (RadioGroup)viewfinder.internalFindViewById( R.id.answer2 );
        choice3Group = (RadioGroup)viewfinder.internalFindViewById( R.id.answer3 );
        feedbackText = (EditText)viewfinder.internalFindViewById( R.id.des_value );
        // The submit button may be absent from the layout; then no listener is set and validation
        // is never triggered.
        View view = viewfinder.internalFindViewById( R.id.submitBtn );
        if ( view != null )
        {
            view.setOnClickListener( new SubmitClickListener() );
        }
        titleView.setText( "\u8C03\u89E3\u5DE5\u4F5C\u610F\u89C1\u53CD\u9988" );
        backView.setVisibility( android.view.View.VISIBLE );
        backView.setOnClickListener( new MediatorBackListener( this ) );
        // Created after the annotated fields are assigned; any later setContentView builds a new
        // validator in place of this one.
        validator = new Validator( this );
        // Immediate mode stops at the first failing rule, following the @Order numbers: with
        // groups 1 and 3 both empty, only the group 1 failure reaches the listener.
        validator.setValidationMode( Validator.Mode.IMMEDIATE );
        validator.setValidationListener( new MediatorSubmitValidator( this ) );
    }

    /**
     * xqId is copied only when the key is present; a null bundle or a missing key leaves the
     * current value.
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
                bundle.getInt( "LsUid" );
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
        readIntentExtras();
        super.onCreate( bundle );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
        setContentView( R.layout.activity_mediator_appraisal );
    }

    @Override
    public void setContentView( int i )
    {
        // Each setContentView variant notifies injector after the base call, so the views,
        // listeners and validator are set up again for the new content.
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

    class SubmitClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick( View view )
        {
            // Validation is the only thing a tap does here; the listener set on the validator
            // decides what happens next.
            validator.validate();
        }

            SubmitClickListener()
            {
            }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder( Context context )
        {
            super( context, MediatorAppraisalActivity_.class );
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
