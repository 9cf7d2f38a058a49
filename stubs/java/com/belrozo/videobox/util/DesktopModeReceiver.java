// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

/**
 * Tells its listener when the device enters or leaves a desktop mode (the phone driving a desk
 * display), seen as the desk UI mode after a configuration change.
 */
public class DesktopModeReceiver extends BroadcastReceiver {

    public interface Listener {
        void onDesktopModeChanged(boolean desktopMode);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void registerReceiver(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
            listener.onDesktopModeChanged(type == Configuration.UI_MODE_TYPE_DESK);
        }
    }
}
