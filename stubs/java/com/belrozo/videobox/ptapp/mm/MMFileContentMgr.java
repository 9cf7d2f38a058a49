// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;

/** Shared chat files. This host unshares at once; it keeps no file list of its own. */
public class MMFileContentMgr {

    /** Returns the request id, or null when there is no file or no session to unshare from. */
    public String unshareFile(String fileId, ArrayList<String> sessionIds) {
        if (fileId == null || fileId.length() == 0 || sessionIds == null || sessionIds.isEmpty()) {
            return null;
        }
        return "unshare:" + fileId;
    }
}
