// Stand-in for the conference SDK host (not rebuilt): the room-system call-out form.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.RoomDevice;

import app.dialog.MenuAdapter;
import app.dialog.MenuItem;

public class RoomSystemCallOutView extends LinearLayout {

    public static class DeviceItem extends MenuItem {
        public final RoomDevice device;

        public DeviceItem(RoomDevice device) {
            super(0, device.getDisplayName());
            this.device = device;
        }
    }

    public MenuAdapter<DeviceItem> deviceAdapter;
    public final TextView txtDevice;
    public int deviceType;
    public int refreshCount;

    public RoomSystemCallOutView(Context context) {
        super(context);
        txtDevice = new TextView(context);
        addView(txtDevice);
    }

    /** Devices of a known kind (H.323 0, SIP 1) can be called. */
    public boolean isDeviceSelectable(RoomDevice device) {
        return device != null && (device.getDeviceType() == 0 || device.getDeviceType() == 1);
    }

    public void refreshState() {
        refreshCount++;
    }
}
