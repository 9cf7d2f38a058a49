// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/** The contact list of the select-contacts screen; parentFragment is the screen's fragment. */
public class MMSelectContactsListView extends ListView {

    public Fragment parentFragment;

    public MMSelectContactsListView(Context context) {
        super(context);
    }

    public MMSelectContactsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
