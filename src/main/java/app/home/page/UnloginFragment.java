package app.home.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import app.home.main.ui.page.base.BaseFragment;

/**
 * Base for the not-logged-in page. It has no event registration, so it holds no state beyond the
 * cached root.
 */
public class UnloginFragment extends BaseFragment {

    /**
     * Empty until LoginPromptFragment reads it from the arguments.
     */
    public String title = "";
    public Activity activity;
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_unlogin, container, false);
        }
        // Detaches the reused root from its old parent before returning it.
        ViewGroup viewParent = (ViewGroup) rootView.getParent();
        if (viewParent != null) {
            viewParent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        activity = null;
        rootView = null;
        super.onDestroy();
    }
}
