// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

/** A chat contact as the chat engine reports it. */
public class ZoomBuddy {

    private final String jid;
    private final String screenName;
    private final String phoneNumber;
    private final String localPicturePath;

    public ZoomBuddy(String jid, String screenName, String phoneNumber, String localPicturePath) {
        this.jid = jid;
        this.screenName = screenName;
        this.phoneNumber = phoneNumber;
        this.localPicturePath = localPicturePath;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLocalPicturePath() {
        return localPicturePath;
    }
}
