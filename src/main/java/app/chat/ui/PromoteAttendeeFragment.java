/*
 * Lists the webinar attendees whose raised-hand timestamp is set, as a list dialog. Tapping a name
 * builds a PromoteOrDowngradeItem with 1 and hands it to callback, which by default calls
 * ConfMgr.promotePanelist. The list is taken once, when the dialog is created, so hands raised or
 * lowered afterwards don't show until it is rebuilt. findInstance searches by the class-name tag.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.List;

import app.conf.model.AttendeeItem;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import us.zoom.androidlib.app.ZMActivity;

/**
 * The webinar attendees who raised their hand; the host taps one to make them a panelist. The
 * callback carries out a promotion or downgrade, by default through the engine.
 */
public class PromoteAttendeeFragment extends BaseMessageFragment {

    public interface Callback {
        void onPromoteOrDowngrade(PromoteOrDowngradeItem item);
    }

    /**
     * Code holding the fragment can replace this field to route the item somewhere other than the
     * engine.
     */
    public Callback callback = new Callback() {
        @Override
        public void onPromoteOrDowngrade(PromoteOrDowngradeItem item) {
            ConfMgr.getInstance().promotePanelist(item);
        }
    };

    /**
     * The dialog is shown under its class name as tag, the tag findInstance searches for.
     */
    public static void show(ZMActivity activity, int requestCode) {
        new PromoteAttendeeFragment().show(activity.getSupportFragmentManager(), PromoteAttendeeFragment.class.getName());
    }

    public static PromoteAttendeeFragment findInstance(FragmentManager fm) {
        return (PromoteAttendeeFragment) fm.findFragmentByTag(PromoteAttendeeFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // raised and names are filled together, so a tapped position picks the same buddy in both.
        // For example, buddies A (hand down), B and C (both raised) give names [B, C], and which 1
        // is C.
        final List<ZoomQABuddy> raised = new ArrayList<>();
        List<String> names = new ArrayList<>();
        ZoomQAComponent qa = ConfMgr.getInstance().getQAComponent();
        // Without a QA component both lists stay empty and only Cancel is left to press.
        if (qa != null) {
            for (ZoomQABuddy buddy : qa.buddies) {
                if (buddy.getRaiseHandTimestamp() != 0) {
                    raised.add(buddy);
                    names.add(buddy.getName());
                }
            }
        }
        AlertParams params = new AlertParams(getActivity());
        params.title = getString(R.string.zm_webinar_mi_promote_to_panelist);
        params.mode = AlertParams.MODE_LIST;
        params.adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        params.onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onPromoteOrDowngrade(new PromoteOrDowngradeItem(new AttendeeItem(raised.get(which)), 1));
            }
        };
        params.negativeText = getString(R.string.zm_btn_cancel);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        return dialog;
    }
}
