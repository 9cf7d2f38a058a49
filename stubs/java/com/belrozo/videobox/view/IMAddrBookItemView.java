// Stand-in for the conference SDK host (not rebuilt): an address book row.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public class IMAddrBookItemView extends TextView {
    public IMAddrBookItem addrBookItem;

    public IMAddrBookItemView(Context context) {
        super(context);
    }

    public void updateBuddy(IMAddrBookItem item, ZoomBuddy buddy, Context context, boolean force) {
        addrBookItem = item;
        setText(buddy.getScreenName());
    }
}
