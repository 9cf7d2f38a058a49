package app.media.task;

import android.database.Cursor;

import app.media.picker.internal.model.SelectionSpec;
import app.media.picker.internal.ui.widget.AlbumPresenter;

import com.zhihu.matisse.internal.entity.Album;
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
		// The cursor must sit on the selected row before Album.b reads it.
		cursor.moveToPosition(this.activity.a.selectedPosition);
		AlbumPresenter presenter = this.activity.e;
		int pos = activity.a.selectedPosition;
		presenter.listView.setSelection(pos);
		presenter.onAlbumSelected(this.activity, pos);
		Album album = Album.b(cursor);
		// When capture is enabled and album.a() holds, the count gains one extra slot.
		if (album.a() && SelectionSpec.Holder.instance.captureEnabled) {
			album.d += 1;
		}
		this.activity.D(album);
	}
}
