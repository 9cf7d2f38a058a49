/*
 * Click handler for the enable button on LocalContactsAdapter's placeholder row; it calls
 * enableAddrBook on the adapter's list view and does nothing while that list view is null.
 */
package app.conf.model;

import android.view.View;

import com.belrozo.videobox.view.InviteLocalContactsListView;

public class EnableAddrBookClickListener implements View.OnClickListener {
    public final LocalContactsAdapter adapter;

    public EnableAddrBookClickListener(LocalContactsAdapter localContactsAdapter) {
        this.adapter = localContactsAdapter;
    }

    @Override
    public void onClick(View view) {
        InviteLocalContactsListView listView = this.adapter.listView;
        if (listView != null) {
            listView.enableAddrBook();
        }
    }
}
