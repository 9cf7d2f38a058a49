// Stand-in for the conference SDK host (not rebuilt): a room system device.
package com.belrozo.videobox.ptapp;

/** deviceType: 0 H.323, 1 SIP. */
public class RoomDevice {
    private final String displayName;
    private final int deviceType;

    public RoomDevice(String displayName, int deviceType) {
        this.displayName = displayName;
        this.deviceType = deviceType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
