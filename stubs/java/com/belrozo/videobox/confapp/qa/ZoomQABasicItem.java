// Stand-in for the conference SDK host (not rebuilt): a Q&A item.
package com.belrozo.videobox.confapp.qa;

public class ZoomQABasicItem {
    public String itemId;
    public int state;

    public String getItemID() {
        return itemId;
    }

    public int getState() {
        return state;
    }
}
