/*
 * Builds the single-field edit screen. loadExtras reads the title and initial value from the
 * intent before super.onCreate, and setContentView then triggers onViewChanged. onViewChanged
 * binds the views and attaches the clear, keyboard-done and text-change handlers, then fills the
 * field. The confirm button is enabled only while the text is non-empty and differs from the
 * initial value, and both confirm and the keyboard's done action return the text through
 * returnValue.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener2.InputEditCloseListener;
import app.ui.listener2.InputEditSaveListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputEditActivity_ extends InputEditActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public InputEditActivity_() {
        new HashMap<Class<?>, Object>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier localNotifier = this.injector;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(localNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read first so that title and initialValue are already set when
        // onViewChanged runs inside setContentView below.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_input_edit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleText = ((TextView) viewFinder.internalFindViewById(R.id.base_title));
        this.backButton = ((TextView) viewFinder.internalFindViewById(R.id.base_back));
        this.confirmButton = ((TextView) viewFinder.internalFindViewById(R.id.base_right));
        this.inputEdit = ((EditText) viewFinder.internalFindViewById(R.id.input));
        this.clearButton = ((ImageView) viewFinder.internalFindViewById(R.id.emptyBtn));

        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field fires the text watcher, which hides this button and
                    // disables confirm.
                    inputEdit.setText("");
                }
            });
        }

        if (inputEdit != null) {
            inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Done only returns the value when confirm is enabled, so empty or
                        // unchanged text is not sent back.
                        if (confirmButton.isEnabled()) {
                            returnValue();
                        }
                    }
                    // Returning true consumes every editor action, so the keyboard's default
                    // handling does not run.
                    return true;
                }
            });
        }

        // This looks up the same input view as inputEdit, so the watcher observes that field.
        TextView textView = ((TextView) viewFinder.internalFindViewById(R.id.input));
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    if (TextUtils.isEmpty(text)) {
                        clearButton.setVisibility(View.GONE);
                        confirmButton.setEnabled(false);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        // Confirm is enabled only for a real change. For example, with
                        // initialValue "Li", typing "Li" keeps it disabled and typing "Lin"
                        // enables it.
                        confirmButton.setEnabled(!text.equals(initialValue));
                    }
                }
            });
        }
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText.setText(this.title);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setText("确认");
        // Confirm starts disabled. Setting the initial text below fires the watcher, which keeps
        // it disabled because the text equals initialValue.
        this.confirmButton.setEnabled(false);
        this.backButton.setOnClickListener(new InputEditCloseListener(this));
        this.confirmButton.setOnClickListener(new InputEditSaveListener(this));
        this.inputEdit.setText(this.initialValue);
        // initialValue must be non-null here, so callers are expected to pass the "value" extra.
        this.inputEdit.setSelection(this.initialValue.length()); // 将光标移至文字末尾
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra is read only when present, so a missing key leaves its field unchanged.
            if (extras.containsKey("title")) {
                this.title = ((String) extras.getString("title"));
            }
            if (extras.containsKey("value")) {
                this.initialValue = ((String) extras.getString("value"));
            }

        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes title and initialValue from the new intent. Views that are already displayed
        // are not updated here.
        loadExtras();
    }
}
