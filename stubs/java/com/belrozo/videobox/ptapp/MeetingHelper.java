// Stand-in for the conference SDK host (not rebuilt): the engine's meeting service; no calendar files are made.
package com.belrozo.videobox.ptapp;

public class MeetingHelper {

    public boolean createIcsFileFromMeeting(MeetingInfo info, String[] files, String timeZoneId) {
        return false;
    }
}
