// Stand-in for the conference SDK host (not rebuilt): a Q&A answer.
package com.belrozo.videobox.confapp.qa;

public class ZoomQAAnswer extends ZoomQABasicItem {
    public boolean liveAnswer;

    public boolean isLiveAnswer() {
        return liveAnswer;
    }
}
