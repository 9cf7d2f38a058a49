/*
 * Choice handler for the device dialog of RoomSystemCallOutView. The clicked index picks a
 * DeviceItem from the view's deviceAdapter, and only a selectable device writes its display name
 * and type back to the view before refreshState runs.
 */
package app.conf.model;

import android.content.DialogInterface;

import app.dialog.MenuAdapter;

import com.belrozo.videobox.ptapp.RoomDevice;
import com.belrozo.videobox.view.RoomSystemCallOutView;

public class RoomDeviceDialogListener implements DialogInterface.OnClickListener {
    public final RoomSystemCallOutView view;

    public RoomDeviceDialogListener(RoomSystemCallOutView roomSystemCallOutView) {
        this.view = roomSystemCallOutView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MenuAdapter adapter = this.view.deviceAdapter;
        if (adapter != null) {
            // Index i must lie within adapter.items, and every entry must be a DeviceItem for the
            // cast to succeed.
            RoomDevice roomDevice = ((RoomSystemCallOutView.DeviceItem) adapter.items.get(i)).device;
            if (this.view.isDeviceSelectable(roomDevice)) {
                this.view.txtDevice.setText(roomDevice.getDisplayName());
                this.view.deviceType = roomDevice.getDeviceType();
                this.view.refreshState();
            }
        }
    }
}
