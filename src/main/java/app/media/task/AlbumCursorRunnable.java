package app.media.task;

import android.database.Cursor;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.ui.MatisseActivity;

/**
 * Restores the previously selected album row and hands that album to the activity.
 */
public class AlbumCursorRunnable implements Runnable {
	public final MatisseActivity activity;
	public final Cursor cursor;

	public AlbumCursorRunnable(MatisseActivity activity, Cursor cursor) {
		this.activity = activity;
		this.cursor = cursor;
	}

	@Override
	public void run() {
		// The cursor must sit on the selected row before Album.valueOf reads it.
		cursor.moveToPosition(this.activity.mAlbumCollection.getCurrentSelection());
		AlbumsSpinner presenter = this.activity.mAlbumsSpinner;
		int pos = activity.mAlbumCollection.getCurrentSelection();
		presenter.mListPopupWindow.setSelection(pos);
		presenter.onItemSelected(this.activity, pos);
		Album album = Album.valueOf(cursor);
		// When capture is enabled and album.isAll() holds, the count gains one extra slot.
		if (album.isAll() && SelectionSpec.getInstance().capture) {
			album.addCaptureCount();
		}
		this.activity.onAlbumSelected(album);
	}
}
