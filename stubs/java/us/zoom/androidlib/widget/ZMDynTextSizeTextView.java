// Stand-in for the conference SDK host (not rebuilt): a text view.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that shrinks its text to fit (here: a plain text view). */
public class ZMDynTextSizeTextView extends TextView {
    public ZMDynTextSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
