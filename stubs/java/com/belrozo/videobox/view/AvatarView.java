// Stand-in for the conference SDK host (not rebuilt): a round avatar.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a picture file or resource; without one, the default avatar. */
public class AvatarView extends ImageView {
    public String name;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setName(String name) {
        this.name = name;
        setContentDescription(name);
    }

    public void setAvatar(int resId) {
        setImageResource(resId);
    }

    public void setAvatar(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }
}
