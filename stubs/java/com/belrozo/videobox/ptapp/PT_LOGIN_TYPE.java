// Stand-in for the conference SDK host (not rebuilt): the sign-in kinds.
package com.belrozo.videobox.ptapp;

/** 0 Facebook, 2 Google, 100 password, 101 SSO: the kinds that sign in to chat too. */
public class PT_LOGIN_TYPE {
    public static boolean isTypeSupportIM(int type) {
        return type == 0 || type == 2 || type == 100 || type == 101;
    }
}
