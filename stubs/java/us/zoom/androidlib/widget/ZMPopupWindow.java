// Stand-in for the conference SDK host (not rebuilt): a popup window.
package us.zoom.androidlib.widget;

import android.view.View;
import android.widget.PopupWindow;

public class ZMPopupWindow extends PopupWindow {
    public ZMPopupWindow(View content, int width, int height) {
        super(content, width, height);
    }
}
