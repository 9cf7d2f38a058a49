/*
 * Shows a dialog titled with one dial-in number. OK opens the phone dialer with that number and
 * the meeting's dial string, and Cancel only closes.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.dialog.AlertDialog2;
import app.fragment.BaseMessageFragment;

/**
 * The dial-in numbers of a meeting; tapping one asks before dialling it.
 */
public class DialPromptFragment extends BaseMessageFragment {

    /** Dials the "number" argument with the meeting's "dialString" after it. */
    public static class DialPromptDialog extends BaseMessageFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // getArguments is not null-checked, so the dialog must be created with arguments.
            final String number = getArguments().getString("number");
            final String dialString = getArguments().getString("dialString");
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.params.title = number;
            builder.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // Without a dial string only the number is dialled. Uri.encode escapes
                    // characters such as '#' and ',' for the tel: URI, and ACTION_DIAL fills the
                    // dialer without placing the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(dialString == null ? number : number + dialString))));
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            return builder.create();
        }
    }
}
