// Stand-in for the conference SDK host (not rebuilt): a chat message row.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.LinearLayout;

import app.dialog.MenuItem;

public class IMMessageView extends LinearLayout {

    /** A context menu entry of the message (c_2 = MessageMenuItem). */
    public static class c_2 extends MenuItem {
        public c_2(int action, String label) {
            super(action, label);
        }
    }

    public int lastMenuAction = -1;

    public IMMessageView(Context context) {
        super(context);
    }

    /** Runs the picked menu entry on the message (c = onMessageMenuItemSelected). */
    public static void c(IMMessageView view, c_2 item) {
        view.lastMenuAction = item.type;
    }
}
