/*
 * Asks the user for a host key in a dialog and submits it to the conference manager.
 * onCreateDialog builds the dialog around an input field that submits on the keyboard's Go action.
 * onResume wires the confirm button, and typing keeps the button enabled only while the text
 * validates. submitHostKey closes the dialog and asks ConfMgr to verify the key. It then shows
 * either a helper progress dialog or the hosting activity's verifying dialog.
 */
package app.chat.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;

import app.conf.events.ActivityCancelListener;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;
import app.util.Utils;
import us.zoom.androidlib.util.StringUtil;

public class HostKeyDialogFragment extends BaseMessageFragment implements TextView.OnEditorActionListener, TextWatcher {

    /**
     * Set in onCreateDialog and read by both validation and submit. If the layout lacks the field
     * it stays null, and isHostKeyValid returns false.
     */
    public EditText hostKeyInput;
    public Button confirmButton = null;

    // A host key is accepted when it is a number of 6 to 10 characters.
    public final boolean isHostKeyValid() {
        if (hostKeyInput == null) {
            return false;
        }
        // Validation works on trimmed text, so "  123456 " passes as six digits. "12345" fails on
        // length, and "12ab567" fails in Long.parseLong.
        String hostKey = Utils.getTrimmedText(hostKeyInput);
        if (StringUtil.isEmptyOrNull(hostKey)) {
            return false;
        }
        if (hostKey.length() < 6 || hostKey.length() > 10) {
            return false;
        }

        // Parsing as a long is the digit check. Long.parseLong also accepts a leading sign, so
        // "+12345" counts as valid.
        try {
            Long.parseLong(hostKey);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    /**
     * Stores the host name under "arg_host_name" in the fragment arguments and shows the dialog
     * under the caller's tag.
     */
    public static void show(FragmentManager fragMan, String hostName, String tag) {
        Bundle args = new Bundle();
        HostKeyDialogFragment fragment = new HostKeyDialogFragment();
        args.putString("arg_host_name", hostName);
        fragment.setArguments(args);
        fragment.show(fragMan, tag);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Go key submits directly, without isHostKeyValid. submitHostKey only rejects empty
        // text.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                submitHostKey();
                return true;
            default:
        }
        return false;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // confirmButton is set in onResume; a text change arriving before the first resume is
        // skipped here, and onResume applies the state then.
        if (confirmButton != null) {
            confirmButton.setEnabled(isHostKeyValid());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View contentView = layoutInflater.inflate(R.layout.zm_enter_hostkey, null, false);

        hostKeyInput = contentView.findViewById(R.id.txtHostKey);
        if (hostKeyInput != null) {
            hostKeyInput.setImeOptions(EditorInfo.IME_ACTION_GO);
            hostKeyInput.setOnEditorActionListener(this);
            hostKeyInput.addTextChangedListener(this);
            hostKeyInput.requestFocus();
        }

        FragmentActivity builderContext = getActivity();
        AlertParams P = new AlertParams(builderContext);
        P.cancelable = true;
        int titleRes = R.string.zm_title_enter_hostkey;
        // A resource ID that is not positive leaves the dialog untitled.
        if (titleRes > 0) {
            P.title = P.context.getString(titleRes);
        } else {
            P.title = null;
        }
        P.customView = contentView;
        P.mode = 5;
        P.customViewWrapped = false;
        // This listener does nothing. The confirm button's working click handler is set on the
        // button itself in onResume.
        P.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        P.positiveText = P.context.getString(R.string.zm_btn_claim);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        P.negativeText = P.context.getString(R.string.zm_btn_cancel);
        P.negativeListener = cancelListener;
        AlertDialog2 dialog = new AlertDialog2(P, P.theme);
        P.dialog = dialog;
        dialog.setCancelable(P.cancelable);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        AlertDialog2 d = (AlertDialog2) getDialog();
        // The positive button is fetched on every resume, once the dialog exists. Its click
        // handler is replaced so that a tap with an invalid key does nothing.
        confirmButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isHostKeyValid()) {
                    return;
                }
                submitHostKey();
            }
        });

        confirmButton.setEnabled(isHostKeyValid());
    }

    public final void submitHostKey() {
        // Reads the untrimmed text, so the key passed to verifyHostKey keeps any surrounding
        // spaces that validation ignored.
        String hostKey = hostKeyInput.getText().toString();
        if (StringUtil.isEmptyOrNull(hostKey)) {
            return;
        }
        // The dialog closes before verification either way. Allowing state loss lets this run even
        // after the activity has saved its state.
        dismissAllowingStateLoss();
        // If verifyHostKey returns false, the progress helper dialog is shown instead and the
        // method ends here.
        if (!ConfMgr.getInstance().verifyHostKey(hostKey)) {
            ProgressDialogHelper.show(getFragmentManager());
            return;
        }

        // The host activity must be a ConfActivityNormal or this cast throws. A null activity
        // skips the verifying dialog.
        ConfActivityNormal normalConfActivity = (ConfActivityNormal) getActivity();
        if (normalConfActivity != null) {
            // The verifying dialog is created and shown only when the activity holds none, so
            // repeated submits never stack a second one. Cancelling it goes to
            // ActivityCancelListener, and taps outside it are ignored.
            if (normalConfActivity.verifyingDialog == null) {
                normalConfActivity.verifyingDialog = new ProgressDialog(normalConfActivity);
                normalConfActivity.verifyingDialog.setOnCancelListener(new ActivityCancelListener(normalConfActivity));
                normalConfActivity.verifyingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                normalConfActivity.verifyingDialog.setMessage(normalConfActivity.getString(R.string.zm_msg_verifying_hostkey));
                normalConfActivity.verifyingDialog.setCanceledOnTouchOutside(false);
                normalConfActivity.verifyingDialog.setCancelable(true);
                normalConfActivity.verifyingDialog.show();
            }
        }
    }
}
