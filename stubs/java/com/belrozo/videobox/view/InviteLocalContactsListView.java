// Stand-in for the conference SDK host (not rebuilt): the local contacts invite list.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.ListView;

public class InviteLocalContactsListView extends ListView {
    public boolean addrBookEnabled;

    public InviteLocalContactsListView(Context context) {
        super(context);
    }

    /** Turns on address book matching, so the list can load the phone's contacts. */
    public void enableAddrBook() {
        addrBookEnabled = true;
    }
}
