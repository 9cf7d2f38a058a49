// Stand-in for the conference SDK host (not rebuilt): the web domain's addresses.
package com.belrozo.videobox.util;

public class ZMDomainUtil {
    public static String getZmUrlPrivacyPolicy() {
        return "http://127.0.0.1/privacy";
    }
}
