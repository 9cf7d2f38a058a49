// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the worker threads and the futures that are running, so that they can be found and
 * cancelled by their tag.
 */
public class AgnettyManager {

    private static AgnettyManager sInstance;

    private final ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger mNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "agnetty-" + mNumber.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(mThreadFactory);
    private final ScheduledExecutorService mScheduler = Executors.newScheduledThreadPool(1, mThreadFactory);
    private final List<AgnettyFuture> mFutures = new ArrayList<>();

    public static synchronized AgnettyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AgnettyManager();
        }
        return sInstance;
    }

    /**
     * The first running future with this tag, or null.
     */
    public synchronized AgnettyFuture getFutureByTag(String tag) {
        for (AgnettyFuture future : mFutures) {
            if (tag != null && tag.equals(future.getTag())) {
                return future;
            }
        }
        return null;
    }

    public void cancelFutureByTag(String tag) {
        AgnettyFuture future;
        while ((future = getFutureByTag(tag)) != null) {
            future.cancel();
        }
    }

    synchronized void add(AgnettyFuture future) {
        mFutures.add(future);
    }

    synchronized void remove(AgnettyFuture future) {
        mFutures.remove(future);
    }

    ExecutorService getExecutor() {
        return mExecutor;
    }

    ScheduledExecutorService getScheduler() {
        return mScheduler;
    }
}
