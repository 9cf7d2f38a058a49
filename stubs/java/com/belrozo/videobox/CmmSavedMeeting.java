// Stand-in for the conference SDK host (not rebuilt): a meeting the user joined before.
package com.belrozo.videobox;

public class CmmSavedMeeting {
    public String meetingNo;
    public String topic;
}
