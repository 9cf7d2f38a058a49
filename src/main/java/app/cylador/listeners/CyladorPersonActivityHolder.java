package app.cylador.listeners;

import common.lib.callback.Callback;

import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;

/**
 * Keeps a reference to the person screen for use as a Callback; it adds no behaviour of its own.
 */
public class CyladorPersonActivityHolder implements Callback {
    public final CyladorPersonActivity activity;

    public CyladorPersonActivityHolder(CyladorPersonActivity activity) {
        this.activity = activity;
    }
}
