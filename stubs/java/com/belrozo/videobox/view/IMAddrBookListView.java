// Stand-in for the conference SDK host (not rebuilt): the address book list.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.ListView;

public class IMAddrBookListView extends ListView {
    public IMAddrBookListView(Context context) {
        super(context);
    }
}
