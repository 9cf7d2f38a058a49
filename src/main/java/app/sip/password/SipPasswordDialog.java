/*
 * Shows a modal dialog that asks the user for a SIP password or, when SipCallManager reports the
 * PBX as forbidden, only shows a message with an OK button. The constructor registers
 * sipEventListener with the shared SipCallManager, and onDestroy removes it and clears the
 * manager's passwordDialogShown flag. onStart picks up the positive button, and typing enables or
 * disables it. A non-empty password goes to submitPassword, and a later register result that is
 * not forbidden dismisses the dialog. Both closing buttons set passwordDialogDismissed on the
 * host's target.
 */
package app.sip.password;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.conf.events.siplib.RegisterResult;
import app.conf.events.sip.call.SipCallManager;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.view.IMView$SipPasswordHost;

import us.zoom.androidlib.util.UIUtil;

public class SipPasswordDialog extends BaseMessageFragment {
    /**
     * Button handlers cast this to IMView$SipPasswordHost, so any other PasswordDialogHost
     * implementation set here would throw ClassCastException on click.
     */
    public PasswordDialogHost host;
    public EditText passwordInput;
    public TextView titleView;
    public Button okButton;

    /**
     * The listener is attached as soon as the object is built, before the fragment is added, and
     * stays attached until onDestroy.
     */
    public SipPasswordDialog()
    {

        SipCallManager.getInstance().addListener(sipEventListener);
        // Not cancelable, so the dialog closes only through its buttons or a successful register
        // result.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.zm_sip_input_passwd, null);
        passwordInput = (EditText) dialogView.findViewById(R.id.edtPassword);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Text can change before onStart has fetched the button, so a null button is
                // skipped; onStart then sets the starting state itself.
                if (okButton == null) {
                    return;
                }
                // For example, typing "a" enables OK and deleting back to empty disables it.
                okButton.setEnabled(e.length() > 0);
            }
        });
        if (SipCallManager.getInstance().isPbxForbidden()) {
            // Only a message with an OK button; no password can be entered here
            titleView.setText(R.string.zm_sip_pbx_403_27110);
            passwordInput.setVisibility(View.GONE);
            AlertParams params = new AlertParams(getActivity());
            int titleRes = R.string.zm_sip_pbx_403_27110;
            if (titleRes > 0) {
                params.title = params.context.getString(titleRes);
            } else {
                params.title = null;
            }
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (host != null) {
                        ((IMView$SipPasswordHost) host).val$target.passwordDialogDismissed = true;
                    }
                }
            };
            // The single button is the negative one, labelled OK, so this dialog has no positive
            // button to enable.
            params.negativeText = params.context.getString(R.string.zm_btn_ok);
            params.negativeListener = okListener;
            AlertDialog2 dialog = new AlertDialog2(params, params.theme);
            params.dialog = dialog;
            dialog.setCancelable(params.cancelable);
            return dialog;
        }
        else {
            titleView.setText(R.string.zm_sip_wrong_password_403_msg_73824);
            passwordInput.setVisibility(View.VISIBLE);
            AlertParams params = new AlertParams(getActivity());
            params.customView = dialogView;
            params.mode = 5;
            params.customViewWrapped = false;
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (host != null) {
                        ((IMView$SipPasswordHost) host).val$target.passwordDialogDismissed = true;
                    }
                    // Closing the keyboard here keeps it from staying open once the password field
                    // is gone.
                    UIUtil.closeSoftKeyboard(getActivity(), passwordInput);
                }
            };
            params.negativeText = params.context.getString(R.string.zm_btn_cancel);
            params.negativeListener = cancelListener;
            params.positiveListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (passwordInput == null) {
                        return;
                    }

                    String password = passwordInput.getText().toString();
                    // OK is normally disabled for empty text, but an empty password is still
                    // rejected here without submitting or closing the keyboard.
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }

                    // Submitting does not close the dialog by itself; sipEventListener dismisses
                    // it once registration succeeds.
                    callOK(password);
                    UIUtil.closeSoftKeyboard(getActivity(),
                            passwordInput);
                }
            };
            params.positiveText = params.context.getString(R.string.zm_btn_ok);
            AlertDialog2 dialog = new AlertDialog2(params, params.theme);
            params.dialog = dialog;
            dialog.setCancelable(params.cancelable);
            return dialog;
        }
    }

    @Override
    public void onDestroy() {
        SipCallManager.getInstance().removeListener(sipEventListener);
        super.onDestroy();
        // Runs after the listener is removed, so the manager's flag no longer reports a dialog as
        // shown.
        SipCallManager.getInstance().passwordDialogShown = false;
    }

    private void callOK(String password) {
        SipCallManager.getInstance().submitPassword(password);
    }

    public SIPCallEventListenerUI.SimpleCallEventListener sipEventListener = new SIPCallEventListenerUI.SimpleCallEventListener() {
        @Override
        public void OnRegisterResult(RegisterResult ret) {
            super.OnRegisterResult(ret);
            // Registered with the password given: the dialog has done its job.
            if (!ret.isForbidden() && isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Finds the dialog only if it was added under its class name as the tag; otherwise, or for a
     * null activity, returns null.
     */
    public static SipPasswordDialog findByActivity(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }

        return (SipPasswordDialog) activity.getSupportFragmentManager().findFragmentByTag(SipPasswordDialog.class.getName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            // The button is looked up once the dialog has started; in the forbidden branch there
            // is no positive button, so this can be null.
            okButton = ( (AlertDialog2)dlg ).getButton(DialogInterface.BUTTON_POSITIVE);
            if (okButton != null) {
                // Sets the starting state from the text already in the field, which
                // afterTextChanged could not apply before okButton existed.
                okButton.setEnabled(passwordInput.length() > 0);
            }
        }
    }


    /**
     * A marker type with no methods; only its IMView$SipPasswordHost implementation is used by the
     * casts above.
     */
    public static interface PasswordDialogHost {
    }

}
