// Stand-in for Matisse (com.zhihu.android:matisse), a small working replacement written for this
// project, not the real library: only the members the app calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the grid thumbnails of the picker. */
public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
