// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.share;

import android.view.View;

public interface IColorChangedListener {
    void onColorChanged(View view, int color);

    void onColorPicked(View view, int color);
}
