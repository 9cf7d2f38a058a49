// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.future.local;

import android.content.Context;

import com.android.agnetty.core.AgnettyFuture;
import com.android.agnetty.core.AgnettyHandler;
import com.android.agnetty.core.event.MessageEvent;

/**
 * A future without network work: each run (each tick of its schedule) takes place on a worker
 * thread and reports onComplete to the listener on the main thread.
 */
public class LocalFuture extends AgnettyFuture {

    public LocalFuture(Context context) {
        super(context);
    }

    @Override
    protected AgnettyHandler createHandler() {
        return new AgnettyHandler(mContext) {
            @Override
            public void onExecute(MessageEvent messageEvent) {
                messageEvent.getFuture().commitComplete(messageEvent.getData());
            }
        };
    }

    public static class Builder {

        private final LocalFuture mFuture;

        public Builder(Context context) {
            mFuture = new LocalFuture(context);
        }

        /**
         * Runs count times, first after delay, then every period (milliseconds).
         */
        public Builder setSchedule(int delay, int period, int count) {
            mFuture.setSchedule(delay, period, count);
            return this;
        }

        public LocalFuture create() {
            return mFuture;
        }
    }
}
