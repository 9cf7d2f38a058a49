// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core;

import android.content.Context;

import com.android.agnetty.core.event.MessageEvent;

/**
 * Does the work of one run of a future, on a worker thread. An exception thrown here reaches the
 * listener's onException (an AgnettyException keeps its code).
 */
public abstract class AgnettyHandler {

    protected Context mContext;

    public AgnettyHandler(Context context) {
        mContext = context;
    }

    public abstract void onExecute(MessageEvent messageEvent) throws Exception;
}
