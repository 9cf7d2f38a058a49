// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core;

/**
 * What a future hands to its listener: the attach (the request on start, the decoded reply on
 * completion), the progress in percent, or the exception.
 */
public class AgnettyResult {

    private final Object mAttach;
    private final int mProgress;
    private final AgnettyException mException;

    public AgnettyResult(Object attach, int progress, AgnettyException exception) {
        mAttach = attach;
        mProgress = progress;
        mException = exception;
    }

    /**
     * Typed by the caller's assignment or cast.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAttach() {
        return (T) mAttach;
    }

    public int getProgress() {
        return mProgress;
    }

    public AgnettyException getException() {
        return mException;
    }
}
