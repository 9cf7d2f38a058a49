/*
 * Base for the not-logged-in page: it inflates fragment_unlogin once and reuses that view across
 * view re-creation, holding the title, activity and title view that its subclass fills in.
 */
package app.home.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import app.fragment.base.BaseFragment;

public class UnloginFragment extends BaseFragment {

    public String title = "";
    public Activity activity;
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_unlogin, container, false);
        }
        // A reused view may still have its old parent and must be detached before it is returned.
        ViewGroup viewParent = (ViewGroup) contentView.getParent();
        if (viewParent != null) {
            viewParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        activity = null;
        // Dropping the cached view here forces a fresh inflation for a new instance.
        contentView = null;
        super.onDestroy();
    }
}
