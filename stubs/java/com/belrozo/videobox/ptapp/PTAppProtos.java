// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

/** The engine's message types; only a file's place in an integrated cloud drive is read here. */
public class PTAppProtos {

    /** Type 1 Dropbox, 2 OneDrive, 3 Google Drive, 4 Box; other types open in a browser. */
    public static final class FileIntegrationInfo {
        private final String fileName;
        private final long fileSize;
        private final int type;

        public FileIntegrationInfo(String fileName, long fileSize, int type) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getType() {
            return type;
        }
    }
}
