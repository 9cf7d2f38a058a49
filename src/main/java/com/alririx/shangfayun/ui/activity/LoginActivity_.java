/*
 * Subclass that binds the login views and wires their behaviour once content is set. onCreate
 * swaps in its own OnViewChangedNotifier around the parent onCreate and then sets the layout,
 * whose setContentView triggers onViewChanged. onViewChanged finds the views, attaches click,
 * editor and text listeners, creates the validator with LoginValidationListener and prefills the
 * phone field from preferences. The field named registerButton sends a code request for a valid
 * phone number. The submit button and the keyboard Done action run validation, and text watchers
 * enable buttons by input length. LoginIntentBuilder starts this screen, with or without a result.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.ui.listener.LoginCloseListener;
import app.ui.listener.LoginValidationListener;
import app.ui.listener.SendCodeListener;

import com.android.agnetty.utils.PrefUtil;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.validation.PhoneValidator;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    
    {
        new HashMap();
    }

    public LoginActivity_()
    {
    }
    
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) super.findViewById(id);
    }
    
    public void onViewChanged(HasViews finder)
    {
        this.titleView = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backView = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.phoneInput = ((EditText) finder.internalFindViewById(R.id.inputPhone));
        this.passwordInput = ((EditText) finder.internalFindViewById(R.id.inputPassword));
        // registerButton is bound to R.id.button2, while the separate R.id.register view found
        // next opens the registration screen.
        this.registerButton = ((TextView) finder.internalFindViewById(R.id.button2));
        this.submitButton = ((Button) finder.internalFindViewById(R.id.submitBtn));

        View view = finder.internalFindViewById(R.id.register);
        if (this.registerButton != null)
        {
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity activity = LoginActivity_.this;
                    String phoneNumber = activity.phoneInput.getText().toString();
                    // An invalid number only focuses the field and shows the error. A valid one
                    // posts Phone and Type "0" to "Pub/MobileServices.ashx" through
                    // HttpFormFuture, and SendCodeListener handles the response.
                    if (!PhoneValidator.getInstance().isValid(phoneNumber)) {
                        activity.phoneInput.requestFocus();
                        activity.phoneInput.setError("请输入正确的手机号");
                    } else {
                        AppRequest mapParams = new AppRequest.Build("Pub/MobileServices.ashx")
                                .addParam("Phone", phoneNumber)
                                .addParam("Type", "0")
                                .create();
                        new HttpFormFuture.Builder(activity)
                                .setData(mapParams)
                                .setListener(new SendCodeListener(activity))
                                .execute();
                    }
                }
            });
        }
        if (this.submitButton != null)
        {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation results go to the LoginValidationListener set further down; the
                    // click does nothing else.
                    validator.validate();
                }
            });
        }
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    Activity activity = LoginActivity_.this;
                    activity.startActivity(new Intent(activity, RegisterActivity_.class));
                    // The login screen finishes after starting registration, so going back from
                    // registration does not return here.
                    activity.finish();
                }
            });
        }
        if (this.passwordInput != null)
        {
            this.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // && binds tighter than ||, so IME_ACTION_DONE alone triggers validation.
                    // IME_NULL, such as a hardware Enter key, triggers it only on the key-up
                    // event, so one press does not validate twice.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_UP)
                    {
                        LoginActivity_.this.validator.validate();
                    }
                    // Returning true consumes every editor action, including those that did not
                    // trigger validation.
                    return true;
                }
            });
        }
        view = (TextView) finder.internalFindViewById(R.id.inputPhone);
        if (view != null)
        {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LoginActivity activity = LoginActivity_.this;
                    // Lengths count characters, not digits; only the validator checks the format.
                    // An 11-character phone enables the code button, and the submit button then
                    // follows whether the code has 6 characters.
                    if (s.length() == 11) {
                        activity.registerButton.setEnabled(true);

                        EditText passwordInput = activity.passwordInput;
                        if (passwordInput.getText().length() == 6) {
                            activity.submitButton.setEnabled(true);
                        } else {
                            activity.submitButton.setEnabled(false);
                        }
                    } else {
                        activity.registerButton.setEnabled(false);
                    }
                }
            });
        }
        view = (TextView) finder.internalFindViewById(R.id.inputPassword);
        if (view != null)
        {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LoginActivity activity = LoginActivity_.this;
                    EditText phoneInput = activity.phoneInput;

                    EditText passwordInput = activity.passwordInput;
                    // Submit is enabled only for an 11-character phone plus a 6-character code,
                    // e.g. "13800000000" and "123456"; any other pair disables it.
                    if (phoneInput.getText().length() == 11 && passwordInput.getText().length() == 6) {
                        activity.submitButton.setEnabled(true);
                    } else {
                        activity.submitButton.setEnabled(false);
                    }
                }
            });
        }

        this.titleView.setText("登录");
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new LoginCloseListener(this));
        
        this.validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule in @Order sequence, so a phone error is
        // reported before the code is checked.
        this.validator.setValidationMode(Validator.Mode.IMMEDIATE);
        this.validator.setValidationListener(new LoginValidationListener(this));
        
        // When remember_username_key is true, or absent since it defaults to true, the stored
        // username (default "") goes into the phone field. The watchers above are already
        // attached, so an 11-character stored number enables the code button at once.
        if (PrefUtil.getBoolean(this, "remember_username_key", true))
        {
            String userName = PrefUtil.getString(this, "username_key", "");

            this.phoneInput.setText(userName);

            this.phoneInput.requestFocus();
        }
    }

    /**
     * Each setContentView overload notifies the injector, so onViewChanged runs whichever overload
     * is used.
     */
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    public static LoginActivity_.LoginIntentBuilder createIntentBuilder(Context context)
    {
        return new LoginActivity_.LoginIntentBuilder(context);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The swapped-in notifier is active only during the parent onCreate and is restored right
        // after; onViewChanged runs later, from setContentView.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);

        setContentView(R.layout.activity_login);
    }

    public static class LoginIntentBuilder extends ActivityIntentBuilder<LoginActivity_.LoginIntentBuilder>
    {
        public LoginIntentBuilder(Context context)
        {
            super(context, LoginActivity_.class);
        }
    
        public PostActivityStarter startForResult(int requestCode)
        {
            // From an Activity the intent is started for a result. From any other Context the
            // request code is dropped and the activity is started normally, so no result comes
            // back.
            if ((this.context instanceof Activity))
            {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            }
            else
            {
                this.context.startActivity(this.intent, null);
            }

            return new PostActivityStarter(this.context);
        }
    }


}
