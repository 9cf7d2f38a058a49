// Stand-in for the conference SDK host (not rebuilt): a settings group.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical group of setting rows. */
public class ZMSettingsCategory extends LinearLayout {
    public ZMSettingsCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
