// Stand-in for the conference SDK host (not rebuilt): third-party sign-in switch.
package com.belrozo.videobox.util;

public class ThirdPartUtil {
    public static boolean isThirdPartEnable;
}
