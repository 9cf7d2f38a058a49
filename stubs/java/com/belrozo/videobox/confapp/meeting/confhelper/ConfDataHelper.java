// Stand-in for the conference SDK host (not rebuilt): the meeting's local UI state.
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ConfDataHelper {
    private boolean showMyVideoInGalleryView = true;
    public boolean autoCalledOrCanceledCall;

    public boolean ismIsShowMyVideoInGalleryView() {
        return showMyVideoInGalleryView;
    }

    public void setmIsShowMyVideoInGalleryView(boolean show) {
        showMyVideoInGalleryView = show;
    }

    public boolean ismIsAutoCalledOrCanceledCall() {
        return autoCalledOrCanceledCall;
    }
}
