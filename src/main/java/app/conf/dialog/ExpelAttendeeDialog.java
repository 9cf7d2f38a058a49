/*
 * Shows a cancelable confirmation asking whether to expel one attendee, who is read from the
 * fragment arguments when the dialog is created. OK passes that attendee's userId to the
 * conference manager's expelAttendee, and Cancel runs no code of its own. onResume dismisses the
 * fragment whenever the attendee field is still null, so an instance left without an attendee
 * closes itself.
 */
package app.conf.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfMgr;


import app.conf.model.AttendeeItem;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

public class ExpelAttendeeDialog extends BaseMessageFragment {
    public AttendeeItem attendee = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Requires arguments holding an AttendeeItem under "attendee_item"; its name is read on
        // the next line, so a missing entry ends in a NullPointerException.
        attendee = (AttendeeItem) arguments.getSerializable("attendee_item");
        // The attendee's name fills both format arguments of the confirmation string.
        String message = getActivity().getString(R.string.zm_alert_expel_user_confirm_webinar_63825,
                attendee.name, attendee.name);
        FragmentActivity context = getActivity();
        AlertParams builder = new AlertParams(context);
        builder.title = message;
        builder.cancelable = true;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // Cancel sits in the neutral button slot, and its listener has an empty body.
        builder.neutralText = builder.context.getString(R.string.zm_btn_cancel);
        builder.neutralListener = cancelListener;
        builder.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Re-checks the attendee because the field is public and may be replaced after the
                // dialog is built. A userId of 0 makes OK do nothing.
                long user = attendee != null ? attendee.userId : 0;
                if (user != 0) {
                    ConfMgr.getInstance().expelAttendee(attendee.userId);
                }
            }
        };
        builder.positiveText = builder.context.getString(R.string.zm_btn_ok);
        AlertDialog2 dialog = new AlertDialog2(builder, builder.theme);
        // The params keep a reference back to the dialog built from them.
        builder.dialog = dialog;
        dialog.setCancelable(builder.cancelable);
        return dialog;
    }

    public static ExpelAttendeeDialog find(FragmentManager fm2) {
        // Looks the dialog up by its class-name tag and returns null when no fragment has that
        // tag.
        return (ExpelAttendeeDialog) fm2.findFragmentByTag(ExpelAttendeeDialog.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog whose attendee was never set or has since been cleared; the state-loss
        // variant lets this run even after the fragment state is saved.
        if (attendee == null) {
            dismissAllowingStateLoss();
        }
    }

    public ExpelAttendeeDialog() {
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
