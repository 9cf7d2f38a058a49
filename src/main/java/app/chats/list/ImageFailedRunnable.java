/*
 * Switches an image page to its failed state. It shows the error view, hides the progress view and
 * sets the download-failed message, skipping each view that is null.
 */
package app.chats.list;

import android.view.View;
import android.widget.TextView;

import com.alririx.shangfayun.R;

public class ImageFailedRunnable implements Runnable {
    public final ImagePageFragment holder;

    public ImageFailedRunnable(ImagePageFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Views are read from the holder when run, not when constructed, so views created later
        // are still used.
        View errorView = holder.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        View progressView = holder.progressView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        TextView errorTextView = holder.errorTextView;
        if (errorTextView != null) {
            errorTextView.setText(R.string.zm_mm_msg_download_image_failed);
        }
    }
}
