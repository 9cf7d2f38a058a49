/*
 * Dialog click handler that does nothing, so a button wired to it has only whatever effect the
 * dialog itself applies on click.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfNoopClickListener implements DialogInterface.OnClickListener {
    public final ConfActivityNormal activity;
    public ConfNoopClickListener(ConfActivityNormal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
