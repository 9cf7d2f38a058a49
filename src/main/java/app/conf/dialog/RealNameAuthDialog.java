/*
 * Builds a TextView whose message makes the privacy policy title clickable through
 * PrivacyPolicySpan. The TextView is placed in an AlertDialog2 in custom-view mode with OK and
 * Cancel buttons.
 */
package app.conf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;

/**
 * Tells a participant that the meeting needs real-name authentication, with a link to its privacy
 * policy.
 */
public class RealNameAuthDialog extends BaseMessageFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        String policy = getString(R.string.zm_title_privacy_policy);
        SpannableString message = new SpannableString(getString(R.string.zm_msg_real_name_auth, policy));
        // The span covers the first place where the policy title appears in the formatted message.
        int start = message.toString().indexOf(policy);
        message.setSpan(new PrivacyPolicySpan(this), start, start + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(message);
        // LinkMovementMethod passes taps on the text to the span; without it the title would not
        // react to clicks.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        AlertParams params = new AlertParams(getActivity());
        params.customView = text;
        params.mode = AlertParams.MODE_CUSTOM_VIEW;
        params.positiveText = getString(R.string.zm_btn_ok);
        params.negativeText = getString(R.string.zm_btn_cancel);
        // Cancel goes to NoOpClickListener, and OK gets no listener here.
        params.negativeListener = new NoOpClickListener(this);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        return dialog;
    }
}
