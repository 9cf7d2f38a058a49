// Stand-in for the conference SDK host (not rebuilt): the engine's auth-code helper; it holds no keys, so nothing is decrypted.
package com.belrozo.videobox.ptapp;

public class FBAuthHelper {

    public String decryptGoogleAuthCode(String encrypted) {
        return null;
    }
}
