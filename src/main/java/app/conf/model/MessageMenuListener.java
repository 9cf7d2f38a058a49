/*
 * Dialog click handler that takes the menu item at the clicked position, casts it to
 * IMMessageView.c_2 and hands it, with the bound message view, to IMMessageView.c.
 */
package app.conf.model;

import android.content.DialogInterface;

import com.belrozo.videobox.view.IMMessageView;

import app.dialog.MenuAdapter;

public class MessageMenuListener implements DialogInterface.OnClickListener {
    public final IMMessageView messageView;
    public final MenuAdapter menu;

    public MessageMenuListener(IMMessageView messageView, MenuAdapter menu) {
        this.messageView = messageView;
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IMMessageView.c_2 item = (IMMessageView.c_2) menu.items.get(which);
        IMMessageView.c(messageView, item);
    }
}
