// Stand-in for the conference SDK host (not rebuilt): one user's change passed to the video views.
package com.belrozo.videobox.confapp.meeting;

public class ConfUserInfoEvent {
    public final long userId;
    public final int event;

    public ConfUserInfoEvent(long userId, int event) {
        this.userId = userId;
        this.event = event;
    }
}
