// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A contact's picture; with no picture it shows a colour chosen by the seed string. */
public class AvatarView extends ImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setName(String name) {
        setContentDescription(name);
    }

    public void setAvatar(int resId) {
        setImageResource(resId);
    }

    /** A path that can't be read clears the picture. */
    public void setAvatar(String path) {
        setAvatar(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public void setAvatar(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setBgColorSeedString(String seed) {
        int hash = seed == null ? 0 : seed.hashCode();
        setBackgroundColor(Color.HSVToColor(new float[]{(hash & 0x7fffffff) % 360, 0.35f, 0.85f}));
    }
}
