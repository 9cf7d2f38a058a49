// Stand-in for Matisse (com.zhihu.android:matisse), a small working replacement written for this
// project, not the real library: only the members the app calls.
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;

import com.zhihu.matisse.internal.model.AlbumCollection;

/** One row of the album list: a MediaStore bucket, or the "all images" album. */
public class Album {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "全部图片";

    private final String mId;
    private final String mDisplayName;
    private long mCount;

    public Album(String id, String displayName, long count) {
        mId = id;
        mDisplayName = displayName;
        mCount = count;
    }

    /** Reads the row the cursor of AlbumCollection.load stands on. */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getCount() {
        return mCount;
    }

    /** The camera tile of the "all" album counts as one more entry. */
    public void addCaptureCount() {
        mCount++;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }
}
