// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

/** Usage events; this host sends none. */
public class ZoomLogEventTracking {

    public static void eventTrackCancelDownload(boolean isGroup) {
    }
}
