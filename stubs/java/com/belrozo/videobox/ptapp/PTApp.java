// Stand-in for the conference SDK host (not rebuilt): the engine's process-wide app object.
package com.belrozo.videobox.ptapp;

public class PTApp {

    private static final PTApp INSTANCE = new PTApp();

    public static PTApp getInstance() {
        return INSTANCE;
    }

    public Object getCurrentUserProfile() {
        return null;
    }

    public FBAuthHelper getFBAuthHelper() {
        return null;
    }

    public MeetingHelper getMeetingHelper() {
        return null;
    }

    public boolean isWebSignedOn() {
        return false;
    }

    public boolean autoSignin() {
        return false;
    }
}
