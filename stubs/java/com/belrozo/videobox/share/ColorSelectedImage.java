// Stand-in for the conference SDK host (not rebuilt): the current annotation colour.
package com.belrozo.videobox.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ColorSelectedImage extends ImageView {
    public int color;

    public ColorSelectedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }
}
