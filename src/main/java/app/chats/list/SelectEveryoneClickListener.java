/*
 * Click handler that returns a single "everyone" entry as the contact selection result. It goes
 * from the host's contacts list view to its fragment, then the activity, then the arguments, and
 * does nothing if any of them is null. It then delivers a one-item list built with a fixed jid
 * marker and a localized screen name.
 */
package app.chats.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.MMSelectContactsListView;

import java.util.ArrayList;

import com.alririx.shangfayun.R;

public class SelectEveryoneClickListener implements View.OnClickListener {
    public final GroupListHost host;

    public SelectEveryoneClickListener(GroupListHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MMSelectContactsListView listView = host.selectContactsListView;
        if (listView == null) {
            return;
        }
        Fragment fragment = listView.parentFragment;
        if (fragment == null) {
            return;
        }
        // The cast requires the hosting activity to be an MMSelectContactsActivity.
        MMSelectContactsActivity activity = (MMSelectContactsActivity)fragment.getActivity();
        if (activity == null) {
            return;
        }
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            return;
        }
        ArrayList<IMAddrBookItem> selectedItems = new ArrayList<>();
        IMAddrBookItem item = new IMAddrBookItem();
        item.jid = "jid_select_everyone";
        item.setScreenName(fragment.getString(R.string.zm_lbl_select_everyone));
        selectedItems.add(item);
        // If the arguments have no resultData, getBundle returns null, and that null is passed on.
        activity.deliverSelectedItems(selectedItems, bundle.getBundle("resultData"));
    }
}
