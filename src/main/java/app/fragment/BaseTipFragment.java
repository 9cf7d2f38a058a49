package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.widget.ZMTip;
import us.zoom.androidlib.widget.ZMTipLayer;

/**
 * A tip: a small bubble over the activity's content, pointing at an anchor view. The subclass
 * builds the bubble in onCreateTip; show puts it in a ZMTipLayer over android.R.id.content.
 */
public abstract class BaseTipFragment extends BaseMessageFragment {

    /** Whether the tip takes the focus when shown. */
    public boolean mAutoFocus = true;
    private boolean showsTip;
    private ZMTip tip;
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            // The tip may already be gone when the delay ends; dismissing a detached fragment is
            // skipped.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    public abstract ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set before the add, so getShowsTip already reads true while the view is built.
        showsTip = true;
        // Added over the content instead of opened as a dialog window. Allowing state loss lets a
        // late show go through, though the tip may not come back on restore.
        manager.beginTransaction().add(android.R.id.content, this, tag).commitAllowingStateLoss();
    }

    /** Shows the tip and takes it away again after the given time. */
    public void show(FragmentManager manager, String tag, long duration) {
        show(manager, tag);
        // The delay is counted from the show call. The dismiss is not cancelled when the tip
        // closes earlier, so autoDismiss checks isAdded.
        new Handler(Looper.getMainLooper()).postDelayed(autoDismiss, duration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layer is returned even when onCreateTip gives null, leaving an empty layer on
        // screen.
        ZMTipLayer layer = new ZMTipLayer(inflater.getContext());
        tip = onCreateTip(inflater.getContext(), inflater, savedInstanceState);
        if (tip != null) {
            layer.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Focus is taken only when mAutoFocus is set.
            if (mAutoFocus) {
                tip.requestFocus();
            }
        }
        return layer;
    }

    public boolean getShowsTip() {
        return showsTip;
    }

    public LinearLayout getTip() {
        // null until onCreateView runs, or when onCreateTip returned none.
        return tip;
    }

    public void setTipVisible(boolean visible) {
        if (tip != null) {
            // GONE rather than INVISIBLE, so a hidden tip takes no space in the layer.
            tip.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
