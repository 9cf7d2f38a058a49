/*
 * Its constructor takes a RealNameAuthDialog yet keeps no field, so every instance behaves
 * identically on click.
 */
package app.conf.dialog;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that does nothing.
 */
public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(RealNameAuthDialog dialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
