// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

/** A chat message: its downloaded file, and its file transfer state. */
public class ZoomMessage {

    private String localFilePath;

    public String getLocalFilePath() {
        return localFilePath;
    }

    /** The progress of a file message's upload or download. */
    public static class FileTransferInfo {
        public long bitsPerSecond;
        public long transferredSize;
        public int prevError;
        public int state;
    }
}
