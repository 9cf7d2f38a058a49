// Stand-in for the conference SDK host (not rebuilt): a share toolbar button.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ToolbarButton extends TextView {
    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
