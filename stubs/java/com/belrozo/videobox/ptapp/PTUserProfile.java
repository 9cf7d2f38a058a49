// Stand-in for the conference SDK host (not rebuilt): the signed-in user's profile.
package com.belrozo.videobox.ptapp;

public class PTUserProfile {
    public String pmiVanityURL;

    public String getPMIVanityURL() {
        return pmiVanityURL;
    }
}
