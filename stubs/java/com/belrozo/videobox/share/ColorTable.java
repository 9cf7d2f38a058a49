// Stand-in for the conference SDK host (not rebuilt): the annotation colour grid.
package com.belrozo.videobox.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** One swatch per colour of a_3 (the colour list); g is the default colour. A tap picks it. */
public class ColorTable extends LinearLayout {
    public static final int g = 0xffff0000;
    public final int[] a_3 = {0xffff0000, 0xffff9900, 0xffffff00, 0xff00cc00, 0xff00ccff, 0xff0000ff,
            0xff9900ff, 0xff000000, 0xffffffff};
    private IColorChangedListener listener;

    public ColorTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (final int color : a_3) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorPicked(ColorTable.this, color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, 48, 1));
        }
    }

    public void setOnColorChangedListener(IColorChangedListener listener) {
        this.listener = listener;
    }
}
