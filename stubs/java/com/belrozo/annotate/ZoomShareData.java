// Stand-in for the conference SDK host (not rebuilt): shared annotation settings.
package com.belrozo.annotate;

public class ZoomShareData {
    private static final ZoomShareData INSTANCE = new ZoomShareData();
    private boolean attendeeAnnotateDisable;

    public static ZoomShareData getInstance() {
        return INSTANCE;
    }

    public boolean getAttendeeAnnotateDisable() {
        return attendeeAnnotateDisable;
    }

    public void setAttendeeAnnotateDisable(boolean disable) {
        attendeeAnnotateDisable = disable;
    }
}
