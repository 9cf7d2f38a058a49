// Stand-in for Matisse (com.zhihu.android:matisse), a small working replacement written for this
// project, not the real library: only the members the app calls.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's images from MediaStore and groups them into albums (buckets). */
public class AlbumCollection {

    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COUNT = "count";

    private int mCurrentSelection;

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    /**
     * The album list: first the "all" album, then one row per bucket, newest first. Always has
     * at least the "all" row, so the camera tile is there on a device without images.
     */
    public Cursor load(Context context) {
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        Cursor images = queryImages(context, null);
        if (images != null) {
            try {
                int idColumn = images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int nameColumn = images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (images.moveToNext()) {
                    String bucketId = images.getString(idColumn);
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        row = new Object[] {bucketId, images.getString(nameColumn), 0L};
                        buckets.put(bucketId, row);
                    }
                    row[2] = (Long) row[2] + 1;
                    total++;
                }
            } finally {
                images.close();
            }
        }
        // _id is the row number, which the album list's CursorAdapter needs.
        MatrixCursor albums = new MatrixCursor(new String[] {"_id", COLUMN_ID, COLUMN_NAME, COLUMN_COUNT});
        albums.addRow(new Object[] {0, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(new Object[] {albums.getCount(), row[0], row[1], row[2]});
        }
        return albums;
    }

    /**
     * The images of the chosen types, newest first, in one bucket or (bucketId null) all of them;
     * columns _id, _data, bucket_id, bucket_display_name. Null when MediaStore gives nothing.
     */
    public static Cursor queryImages(Context context, String bucketId) {
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE).append(" IN (");
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(") AND ").append(MediaStore.Images.Media.SIZE).append(" > 0");
        if (bucketId != null) {
            selection.append(" AND ").append(MediaStore.Images.Media.BUCKET_ID).append(" = ?");
            args.add(bucketId);
        }
        return context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection.toString(),
                args.toArray(new String[0]),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }
}
