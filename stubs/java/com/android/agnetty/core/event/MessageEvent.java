// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core.event;

import com.android.agnetty.core.AgnettyFuture;

/**
 * One run of a future as its handler sees it: the future, the data being worked on and a status.
 */
public class MessageEvent {

    private final AgnettyFuture mFuture;
    private Object mData;
    private int mStatus;

    public MessageEvent(AgnettyFuture future, Object data) {
        mFuture = future;
        mData = data;
    }

    public AgnettyFuture getFuture() {
        return mFuture;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
