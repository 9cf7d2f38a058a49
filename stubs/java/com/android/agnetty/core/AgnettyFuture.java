// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.agnetty.core.event.MessageEvent;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A piece of work that runs its handler off the main thread, once or on a schedule, and reports
 * to its listener on the main thread. A cancelled future reports nothing more.
 */
public abstract class AgnettyFuture {

    private static final int START = 0;
    private static final int PROGRESS = 1;
    private static final int COMPLETE = 2;
    private static final int EXCEPTION = 3;

    protected final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AgnettyFutureListener mListener;
    private Object mData;
    private String mTag;
    private long mDelay;
    private long mPeriod;
    private int mCount;
    private volatile boolean mCancel;
    private volatile boolean mDone;
    private volatile Future<?> mTask;

    protected AgnettyFuture(Context context) {
        mContext = context;
    }

    /**
     * The handler for one run of this future.
     */
    protected abstract AgnettyHandler createHandler();

    public void setListener(AgnettyFutureListener listener) {
        mListener = listener;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * Runs the handler count times: first after delay, then every period (milliseconds).
     */
    protected void setSchedule(long delay, long period, int count) {
        mDelay = delay;
        mPeriod = period;
        mCount = count;
    }

    public boolean isScheduleFuture() {
        return mCount > 0;
    }

    public boolean isCancel() {
        return mCancel;
    }

    public void execute() {
        AgnettyManager manager = AgnettyManager.getInstance(mContext);
        manager.add(this);
        if (isScheduleFuture()) {
            mTask = manager.getScheduler().scheduleAtFixedRate(new Runnable() {
                private int mRuns;

                @Override
                public void run() {
                    runHandler();
                    if (++mRuns >= mCount) {
                        finish();
                    }
                }
            }, mDelay, mPeriod, TimeUnit.MILLISECONDS);
        } else {
            mTask = manager.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    runHandler();
                    finish();
                }
            });
        }
        if (mDone || mCancel) {
            mTask.cancel(false);
        }
    }

    public void cancel() {
        mCancel = true;
        finish();
    }

    public void commitStart(Object attach) {
        post(START, new AgnettyResult(attach, 0, null));
    }

    public void commitProgress(int progress) {
        post(PROGRESS, new AgnettyResult(null, progress, null));
    }

    public void commitComplete(Object attach) {
        post(COMPLETE, new AgnettyResult(attach, 100, null));
    }

    public void commitException(AgnettyException exception) {
        post(EXCEPTION, new AgnettyResult(null, 0, exception));
    }

    private void runHandler() {
        if (mCancel) {
            return;
        }
        try {
            createHandler().onExecute(new MessageEvent(this, mData));
        } catch (AgnettyException e) {
            commitException(e);
        } catch (Exception e) {
            commitException(new AgnettyException(String.valueOf(e.getMessage()), 0));
        }
    }

    private void finish() {
        mDone = true;
        Future<?> task = mTask;
        if (task != null) {
            task.cancel(false);
        }
        AgnettyManager.getInstance(mContext).remove(this);
    }

    private void post(final int what, final AgnettyResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AgnettyFutureListener listener = mListener;
                if (listener == null || mCancel) {
                    return;
                }
                switch (what) {
                    case START:
                        listener.onStart(result);
                        break;
                    case PROGRESS:
                        listener.onProgress(result);
                        break;
                    case COMPLETE:
                        listener.onComplete(result);
                        break;
                    default:
                        listener.onException(result);
                        break;
                }
            }
        });
    }
}
