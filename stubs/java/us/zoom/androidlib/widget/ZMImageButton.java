// Stand-in for the conference SDK host (not rebuilt): an image button.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** An image button whose own click listener is kept apart, so clicks can be filtered first. */
public class ZMImageButton extends ImageButton {
    public View.OnClickListener clickListener;

    public ZMImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
