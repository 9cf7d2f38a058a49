package app.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;

import app.fragment.BaseTipFragment;
import us.zoom.androidlib.widget.ZMTip;

/**
 * Tells that the meeting is locked while an action (such as inviting) waits for it to open again;
 * once unlocked, the listener hears of it and an action tried in the last seconds runs again.
 */
public class ConfTipFragment extends BaseTipFragment {

    public interface ConfStatusListener {
        void onConfUnlocked();
    }

    public ConfStatusListener confStatusListener;
    public Runnable recentAction;
    public long lastActionTime;
    public TextView textView;

    public static ConfTipFragment findInstance(FragmentManager fm) {
        return (ConfTipFragment) fm.findFragmentByTag(ConfTipFragment.class.getName());
    }

    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        ZMTip tip = new ZMTip(context);
        textView = new TextView(context);
        tip.addView(textView);
        // refresh needs textView set first, so this call must come after the assignment.
        refresh();
        return tip;
    }

    public void refresh() {
        // A missing status object counts as unlocked.
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        // refresh may be called before the tip view exists; it then only reads the status.
        if (textView != null) {
            textView.setText(status != null && status.isConfLocked() ? R.string.zm_msg_meeting_locked : R.string.zm_msg_meeting_unlocked);
        }
    }

    public void handleRecentAction() {
        // Cleared before running, so an action that sets a new recentAction keeps it, and a
        // repeated call never runs the same one twice.
        Runnable action = recentAction;
        recentAction = null;
        if (action != null) {
            action.run();
        }
    }
}
