/*
 * Forwards clicks to the button's own click listener but drops any click that comes 500 ms or less
 * after the previous one. The time is recorded on every click, dropped or not, so clicks at 1000,
 * 1300 and 1900 ms fire the first and third only.
 */
package app.dialog;

import android.os.SystemClock;
import android.view.View;

import us.zoom.androidlib.widget.ZMImageButton;

public class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final ZMImageButton button;

    public DebouncedClickListener(
            ZMImageButton button) {
        this.button = button;
        lastClickTime = 0L;
    }

    @Override
    public void onClick(View view) {
        // With no listener, the click is ignored and its time is not recorded.
        if (button.clickListener == null)
            return;
        final long currentClickTime = SystemClock.elapsedRealtime();

        if (currentClickTime - lastClickTime > 500)
            button.clickListener.onClick(view);

        lastClickTime = currentClickTime;
    }
}
