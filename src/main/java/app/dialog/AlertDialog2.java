/*
 * Builds and shows an alert dialog whose content comes from an AlertParams object. Callers fill
 * the params through the Builder or the setters, and onCreate later inflates the alert layout and
 * turns those settings into a title, message, list or custom view plus up to three buttons.
 * Changes made through setButton or setCancelable before the dialog is created reach the screen
 * because onCreate reads the params at that point. A button click sends a copy of that button's
 * stored Message to ButtonHandler, which calls the listener, and then posts a dismiss message to
 * the same handler, so the dialog closes after the listener has run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.alririx.shangfayun.R;
import us.zoom.androidlib.util.UIUtil;

public class AlertDialog2 extends Dialog implements DialogInterface {

    public Context context;
    /**
     * Shared settings object: the Builder writes it, the setters update it, and onCreate reads it
     * to build the views.
     */
    public AlertParams params;
    public TextView titleView;
    public TextView messageView;
    public LayoutInflater inflater;
    public ScrollView scrollView;
    public LinearLayout contentPanel;
    public LinearLayout buttonPanel;
    public LinearLayout topPanel;
    public FrameLayout customPanel;
    public View bottomGap;
    public ImageView iconView;
    /**
     * Null until onCreate assigns them from the stacked or horizontal set of buttons; getButton
     * returns these fields, so it yields null before the dialog is created.
     */
    public Button positiveButton, neutralButton, negativeButton;
    /**
     * Template messages built by setButtonMessage, one per button; null means that button only
     * dismisses the dialog.
     */
    public Message positiveMessage, neutralMessage, negativeMessage;
    /**
     * A ButtonHandler for this dialog; it carries both the listener calls and the dismiss request.
     */
    public Handler handler;
    /**
     * Attached to all three buttons in onCreate, so it tells them apart by comparing the clicked
     * view with each button field. Every click ends in a dismiss, whether or not a listener is
     * set.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message msg = null;
            if (view == positiveButton && positiveMessage != null) {
                // Message.obtain copies the template, so the copy is the one sent and later
                // recycled, while the stored template stays usable for the next click.
                msg = Message.obtain(positiveMessage);
            } else if (view == neutralButton && neutralMessage != null) {
                msg = Message.obtain(neutralMessage);
            } else if (view == negativeButton && negativeMessage != null) {
                msg = Message.obtain(negativeMessage);
            }
            if (msg != null) {
                msg.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, AlertDialog2.this)
                    .sendToTarget();
        }
    };

    /**
     * Uses the ZMDialog_Material theme and a fresh default AlertParams; everything else must be
     * set through the setters before the dialog is shown.
     */
    public AlertDialog2(Context context) {
        super(context, R.style.ZMDialog_Material);
        this.params = new AlertParams(context);
        this.context = context;
        this.handler = new ButtonHandler(this);
    }

    /**
     * Builder path: the given params object is stored as is, so later changes to it still affect
     * what onCreate builds.
     */
    public AlertDialog2(AlertParams params, int theme) {
        super(params.context, theme);
        this.params = params;
        this.context = params.context;
        this.handler = new ButtonHandler(this);
    }

    /**
     * Collects settings in its own AlertParams; create hands that same object to the dialog, so
     * the builder and the dialog read and write one shared params.
     */
    public static class Builder {
        public AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        /**
         * Create Dialog
         */
        public AlertDialog2 create() {
            AlertDialog2 dialog = new AlertDialog2(params, params.theme);
            // Recording the dialog lets show reuse it instead of creating a second one.
            params.dialog = dialog;
            // Goes through the overridden setCancelable, which also stores the flag in params.
            dialog.setCancelable(params.cancelable);
            return dialog;
        }

        public Builder setMessage(int message) {
            // Resource ids must be positive. Zero or a negative value clears the message, and
            // AlertParams.setMessage then drops a message mode back to MODE_NORMAL.
            if (message > 0) {
                params.mode = AlertParams.MODE_MESSAGE;
                params.setMessage(params.context.getString(message));
            } else {
                params.setMessage(null);
            }
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            params.negativeText = params.context.getString(textId);
            params.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, final OnClickListener listener) {
            params.neutralText = params.context.getString(textId);
            params.neutralListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            params.positiveListener = listener;
            params.positiveText = params.context.getString(textId);
            return this;
        }

        public Builder setTitle2(int title) {
            // Same positive-id rule as setMessage; a null title hides the top panel when the
            // dialog is created.
            if (title > 0) {
                params.title = params.context.getString(title);
            } else {
                params.title = null;
            }
            return this;
        }

        /**
         * Create and Show Dialog
         */
        public void show() {
            // Calling show twice shows the same dialog instance, because create stored it in
            // params.dialog on the first call.
            if (params.dialog == null) {
                create();
            }
            params.dialog.show();
        }
    }

    /**
     * Set a message to be sent when a button is pressed.
     *
     * @param whichButton Can be one of {@link Dialog#BUTTON_POSITIVE},
     * {@link Dialog#BUTTON_NEUTRAL}, {@link Dialog#BUTTON_NEGATIVE}
     * @param text The text to display in the button.
     * @param listener The
     * {@link DialogInterface.OnClickListener} to use.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        // Only updates params, so it takes effect when onCreate builds the buttons; calling it
        // after creation changes neither the label nor the listener. The text must not be null,
        // since toString is called on it.
        switch (whichButton) {
            case Dialog.BUTTON_POSITIVE:{
                params.positiveText = text.toString();
                params.positiveListener = listener;
                break;
            }
            case Dialog.BUTTON_NEGATIVE:{
                params.negativeText = text.toString();
                params.negativeListener = listener;
                break;
            }
            case Dialog.BUTTON_NEUTRAL:{
                params.neutralText = text.toString();
                params.neutralListener = listener;
                break;
            }
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before onCreate, or when the dialog was created without a title, titleView is null and
        // only params.title changes. A null title throws on toString.
        params.title = title.toString();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Set the Cancelable flag for this dialog.
     *
     * @param flag a boolean value, set true if the dialog is cancelable.
     */
    @Override
    public void setCancelable(boolean flag) {
        // Kept in params because onCreate calls super.setCancelable again with this value at its
        // end.
        params.cancelable = flag;
        super.setCancelable(flag);
    }

    /**
     * Get a button on Dialog.
     */
    public Button getButton(int whichButton) {
        // Returns null for any other constant, and for every button before onCreate has run.
        switch (whichButton) {
            case Dialog.BUTTON_POSITIVE:
                return positiveButton;
            case Dialog.BUTTON_NEGATIVE:
                return negativeButton;
            case Dialog.BUTTON_NEUTRAL:
                return neutralButton;
            default:
                return null;
        }
    }

    /**
     * Needs the views found in onCreate. The scroll view is removed from contentPanel rather than
     * only hidden, and the whole content panel collapses with it.
     */
    public final void hideMessage() {
        messageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        contentPanel.removeView(scrollView);
        contentPanel.setVisibility(View.GONE);
    }

    /**
     * Set Button Message.
     *
     * @param whichButton can be one of {@link Dialog#BUTTON_POSITIVE},
     * {@link Dialog#BUTTON_NEUTRAL}, {@link Dialog#BUTTON_NEGATIVE}.
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @param msg Not used.
     */
    public final void setButtonMessage(int whichButton, final OnClickListener listener,
                                  final Message msg) {
        Message mmsg = null;
        // With no listener the slot is set to null, which clears any earlier message, so the click
        // then only dismisses. The message's what is the button constant and its obj is the
        // listener, which is how ButtonHandler dispatches it.
        if (listener != null) {
            mmsg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case Dialog.BUTTON_POSITIVE:
                positiveMessage = mmsg;
                break;

            case Dialog.BUTTON_NEGATIVE:
                negativeMessage = mmsg;
                break;

            case Dialog.BUTTON_NEUTRAL:
                neutralMessage = mmsg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Holds the dialog through a weak reference, so queued messages do not keep it alive; as a
     * result, a listener may receive null if the dialog was already collected.
     */
    public static final class ButtonHandler extends Handler {

        // Button clicks have Message.what as the BUTTON{1,2,3} constant
        private static final int MSG_DISMISS_DIALOG = 1;

        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The DialogInterface button constants are negative (-1, -2, -3), so they never clash
            // with MSG_DISMISS_DIALOG; any other what value is ignored.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }

    /**
     * This method will be invoked when a key is pressed in the context of the
     * dialog.
     * @param keyCode The key code of the pressed key.
     * @param event The KeyEvent object containing full information about the
     *            event.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the message scroll view the first chance to consume keys it handles for scrolling.
        // In list modes scrollView is null, so keys go straight to Dialog.
        if (scrollView != null && scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This method will be invoked when a key is released in the context of the
     * dialog.
     * @param keyCode The key code of the released key.
     * @param event The KeyEvent object containing full information about the
     *            event.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same routing as onKeyDown, for key releases.
        if (scrollView != null && scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Use to check if the view has a text editor in its hierarchy.
     */
    public static boolean containsTextEditor(View v) {
        // Depth-first search: a view that is itself an editor ends the search before its children
        // are checked, and the first matching child returns true at once.
        if (v.onCheckIsTextEditor()) {
            return true;
        }

        if (!(v instanceof ViewGroup)) {
            return false;
        }

        ViewGroup gView = (ViewGroup) v;

        int count = gView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gView.getChildAt(i);
            if (containsTextEditor(child)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Without a text editor in the custom view, the dialog does not take input method focus
        View view = params.customView;
        if (view == null || !containsTextEditor(view)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // Use alert layout
        this.setContentView(R.layout.zm_alert_layout);

        // Views are looked up in the inflated alert layout; every later step assumes these ids
        // exist there.
        this.customPanel = (FrameLayout) findViewById(R.id.customPanel);

        inflater = (LayoutInflater) params.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        buttonPanel = (LinearLayout) findViewById(R.id.buttonPanel);
        topPanel = (LinearLayout) findViewById(R.id.topPanel);

        // A dialog with only a title is shown as a message instead: setMessage moves the title
        // text into the message and switches mode to MODE_MESSAGE. For example, title "Delete?"
        // with no message ends with no title panel and "Delete?" in the message view, styled as in
        // the no-title message branch below.
        if (params.mode == AlertParams.MODE_NORMAL) {
            if (!TextUtils.isEmpty(params.title) && TextUtils.isEmpty(params.message)) {
                String token = params.title;
                params.title = null;
                params.setMessage(token);
            }
        }

        // Setup title
        if (params.title == null) {
            // Without a title, the custom title view (if one is set) takes the top panel's place,
            // and the content panel loses its top and side padding so it sits right under it.
            topPanel.setVisibility(View.GONE);
            if (params.customTitleView != null) {
                LinearLayout customTopPanel = (LinearLayout) findViewById(R.id.customTopPanel);
                customTopPanel.addView(params.customTitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                customTopPanel.setVisibility(View.VISIBLE);
                contentPanel.setPadding(0, 0, 0, contentPanel.getPaddingBottom());
            }
        } else {
            titleView = (TextView) findViewById(R.id.alertTitle);
            titleView.setText(params.title);
        }


        // Setup padding
        if(null!=params.padding){
            // Applied after the title step, so an explicit padding overrides the zeroed padding
            // set for a custom title.
            contentPanel.setPadding(params.padding.left, params.padding.top, params.padding.right, params.padding.bottom);
        }

        // Setup Message view
        messageView = (TextView) findViewById(R.id.alertdialogmsg);
        bottomGap = findViewById(R.id.customPanelBottomGap);
        iconView = (ImageView) findViewById(R.id.alertIcon);
        // Picks the app's own alert drawable when the lower-cased manufacturer string contains
        // this text, and the platform drawable otherwise.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("blu")) {
            iconView.setImageResource(R.drawable.ic_dialog_alert);
        } else {
            iconView.setImageResource(android.R.drawable.ic_dialog_alert);
        }

        // Setup button
        boolean hasButtons = false;
        // Stacked buttons use the vertical panel in positive, neutral, negative order; the
        // horizontal panel maps button1, button2 and button3 to positive, negative and neutral.
        if (params.stackButtons) {
            findViewById(R.id.buttonPanelHorizontal).setVisibility(View.GONE);
            View buttonPanelVertical = findViewById(R.id.buttonPanelVertical);
            buttonPanelVertical.setVisibility(View.VISIBLE);

            this.positiveButton = (Button) findViewById(R.id.buttonV1);
            this.neutralButton = (Button) findViewById(R.id.buttonV2);
            this.negativeButton = (Button) findViewById(R.id.buttonV3);
        } else {
            this.positiveButton = (Button) findViewById(R.id.button1);
            this.negativeButton = (Button) findViewById(R.id.button2);
            this.neutralButton = (Button) findViewById(R.id.button3);
        }
        // Every button gets the shared listener even when hidden. A button with null or empty text
        // stays hidden, and hasButtons records whether any button is visible.
        this.positiveButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(params.positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            hasButtons = true;
        }

        this.neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(params.neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            hasButtons = true;
        }

        this.negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(params.negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            hasButtons = true;
        }

        // Messages are registered for each non-null text, including an empty text whose button is
        // hidden.
        if (hasButtons) {
            if (params.positiveText != null) {
                setButtonMessage(Dialog.BUTTON_POSITIVE, params.positiveListener, null);
            }

            if (params.neutralText != null) {
                setButtonMessage(Dialog.BUTTON_NEUTRAL, params.neutralListener, null);
            }

            if (params.negativeText != null) {
                setButtonMessage(Dialog.BUTTON_NEGATIVE, params.negativeListener, null);
            }

            if (!params.stackButtons) {
                // Walks the panel's children from the end and clears the right margin of the last
                // visible one, so the row has no trailing gap.
                int visibilityCount = buttonPanel.getChildCount();
                for (int i = visibilityCount - 1; i >= 0; i--) {
                    View child = buttonPanel.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        ((LinearLayout.LayoutParams) child.getLayoutParams()).rightMargin = 0;
                        break;
                    }
                }
            }
        } else {
            // With no visible button, the whole button panel collapses.
            buttonPanel.setVisibility(View.GONE);
        }

        // Done here, before the switch, because the list modes below set scrollView to null.
        scrollView.setFocusable(false);

        // Show Message
        switch (params.mode) {
            // Plain mode has no message, so the message area is removed.
            case AlertParams.MODE_NORMAL: {
                hideMessage();
                break;
            }
            case AlertParams.MODE_MESSAGE: {
                if (null != params.message) {
                    messageView.setText(params.message);

                    // Without a title, the message takes its place: it gets 20 dp of top padding
                    // and the medium dialog message style.
                    if (this.params.title == null) {
                        messageView.setPadding(0, UIUtil.dip2px(this.context, 20), 0, 0);
                        messageView.setTextAppearance(this.context, R.style.ZMTextView_Medium_DialogMsg);
                    }

                    // The alert icon is hidden whenever a message is shown.
                    iconView.setVisibility(View.GONE);
                } else {
                    hideMessage();
                }
                break;
            }
            case AlertParams.MODE_LIST:
            case AlertParams.MODE_TOKEN: {
                // The list replaces the message area. Nulling scrollView makes onKeyDown and
                // onKeyUp fall through to Dialog.
                messageView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                contentPanel.removeView(scrollView);

                scrollView = null;
                ListView listView = (ListView) inflater.inflate(R.layout.zm_select_dialog, null);
                // Token mode without an adapter builds a ChoiceAdapter from params.items and marks
                // params.checkedItem; otherwise the caller's adapter is used.
                if (this.params.adapter == null && params.mode == AlertParams.MODE_TOKEN) {
                    ChoiceAdapter adapter = new ChoiceAdapter(this.params.items, this.params.context);
                    adapter.checkedItem = this.params.checkedItem;
                    listView.setAdapter(adapter);
                } else {
                    if (this.params.adapter != null)
                        listView.setAdapter(this.params.adapter);
                    else if (this.params.mode == AlertParams.MODE_MESSAGE)
                        break;
                }

                // Set listener
                listView.setOnItemClickListener(new ListItemClickListener(this, listView));
                // A negative height leaves the list's own divider height; the default of 0 gives
                // dividers no height.
                if (params.dividerHeight >= 0) {
                    listView.setDividerHeight(params.dividerHeight);
                }

                contentPanel.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Zero height with weight 1 lets the content panel, and the list in it, take the
                // space left between the title and the buttons.
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                bottomGap.setVisibility(View.GONE);
                // Set title
                if (params.title != null) {
                    // The title moves into the option title view. titleView is set here because
                    // params.title was also non-null during the title step.
                    titleView.setVisibility(View.GONE);
                    TextView optionTitle = (TextView) findViewById(R.id.alertOptionTitle);
                    optionTitle.setText(params.title);
                    optionTitle.setVisibility(View.VISIBLE);
                    topPanel.setPadding(0, 0, 0, 0);
                }
                break;
            }
            case AlertParams.MODE_CUSTOM_VIEW: {
                hideMessage();

                // Shows the custom panel in place of the message and fills its inner frame with
                // params.customView; hideBottomGap decides whether the gap below it is shown.
                customPanel.setVisibility(View.VISIBLE);
                FrameLayout customView = (FrameLayout) findViewById(R.id.customView);
                boolean customViewWrapped = params.customViewWrapped;

                bottomGap.setVisibility(params.hideBottomGap ? View.GONE : View.VISIBLE);
                customView.addView(this.params.customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            }

            default:
                break;
        }

        // Re-applies the cancel flag from params, so a value set through the Builder or
        // setCancelable holds after creation.
        super.setCancelable(this.params.cancelable);
    }
}
