// Stand-in for the conference SDK host (not rebuilt): the engine's usage log.
package com.belrozo.videobox.ptapp;

/** Nothing is sent from this host; the count is kept. */
public class ZoomLogEventTracking {
    public static int joinGroupEvents;

    public static void eventTrackJoinGroup() {
        joinGroupEvents++;
    }

    public static void eventTrackCancelDownload(boolean isGroup) {
    }
}
