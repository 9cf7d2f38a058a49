// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

public class BuddyNameUtil {

    /** The screen name, or the jid when there is none. */
    public static String getMyDisplayName(ZoomBuddy buddy) {
        if (buddy == null) {
            return "";
        }
        String name = buddy.getScreenName();
        return name == null || name.length() == 0 ? buddy.getJid() : name;
    }
}
