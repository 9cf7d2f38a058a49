// Stand-in for the conference SDK host (not rebuilt): a participant's video state.
package com.belrozo.videobox.confapp;

public class CmmVideoStatus {
    public boolean sending;
    public boolean source = true;
    public int camFecc;

    public boolean getIsSending() { return sending; }
    public boolean getIsSource() { return source; }
    public int getCamFecc() { return camFecc; }
}
