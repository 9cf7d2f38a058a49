// Stand-in for the conference SDK host (not rebuilt): a held call row.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.LinearLayout;

public class HoldCallListItemView extends LinearLayout {

    public static class CallItem {
        private final String id;

        public CallItem(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public CallItem item;
    /** The in-call screen that handles the row's buttons. */
    public Object listener;

    public HoldCallListItemView(Context context) {
        super(context);
    }
}
