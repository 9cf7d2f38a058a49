// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.future.download;

import android.content.Context;

import com.android.agnetty.core.AgnettyException;
import com.android.agnetty.core.AgnettyFuture;
import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyHandler;
import com.android.agnetty.core.event.MessageEvent;
import com.android.agnetty.utils.HttpUtil;
import com.android.agnetty.utils.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file through okhttp, reporting the progress in percent; onComplete gets
 * the file's path. A cancelled or failed download leaves no partial file.
 */
public class DownloadFuture extends AgnettyFuture {

    private String mUrl;
    private String mPath;
    private int mDownloadMode;

    public DownloadFuture(Context context) {
        super(context);
    }

    @Override
    protected AgnettyHandler createHandler() {
        return new DownloadHandler(mContext);
    }

    public static class Builder {

        private final DownloadFuture mFuture;

        public Builder(Context context) {
            mFuture = new DownloadFuture(context);
        }

        public Builder setUrl(String url) {
            mFuture.mUrl = url;
            return this;
        }

        /**
         * The app only uses mode 0: the whole file is downloaded anew over any old one.
         */
        public Builder setDownloadMode(int mode) {
            mFuture.mDownloadMode = mode;
            return this;
        }

        public Builder setPath(String path) {
            mFuture.mPath = path;
            return this;
        }

        public Builder setListener(AgnettyFutureListener listener) {
            mFuture.setListener(listener);
            return this;
        }

        public DownloadFuture create() {
            return mFuture;
        }
    }

    private static class DownloadHandler extends AgnettyHandler {

        DownloadHandler(Context context) {
            super(context);
        }

        @Override
        public void onExecute(MessageEvent messageEvent) throws AgnettyException {
            DownloadFuture future = (DownloadFuture) messageEvent.getFuture();
            future.commitStart(future.mUrl);
            if (!NetworkUtil.isNetAvailable(mContext)) {
                throw new AgnettyException("Network isn't avaiable", 100);
            }
            File file = new File(future.mPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Request request = new Request.Builder().url(future.mUrl).build();
            try (Response response = HttpUtil.getHttpClient(mContext, 15000, 30000).newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP RESPONSE ERROR:" + response.code() + "!!!");
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, false)) {
                    int read;
                    while (!future.isCancel() && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                future.commitProgress(progress);
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
                throw new AgnettyException(e.getMessage(), 101);
            }
            if (future.isCancel()) {
                file.delete();
                return;
            }
            future.commitComplete(future.mPath);
        }
    }
}
