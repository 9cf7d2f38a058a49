/*
 * Dialog click listener that does nothing when clicked; the constructor ignores the host it is
 * given.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener(DialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
    }

}
