// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core;

/**
 * A failure of a future, with a code (the app uses 100 for a missing network and 101 for any
 * failure of the request or of its response handling).
 */
public class AgnettyException extends Exception {

    private final int mCode;

    public AgnettyException(String message, int code) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
