// Stand-in for the conference SDK host (not rebuilt): meeting helpers.
package com.belrozo.videobox.util;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public class ZMConfUtil {
    public static ZoomQABuddy getZoomQABuddyByNodeId(long nodeId) {
        ZoomQAComponent qa = ConfMgr.getInstance().getQAComponent();
        return qa == null ? null : qa.getBuddyByNodeID(nodeId);
    }
}
