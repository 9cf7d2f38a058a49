// Stand-in for the conference SDK host (not rebuilt): the SDK's bookmark list, a plain ListView here.
package com.belrozo.videobox.view.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import bookmark.BookmarkItem;
import bookmark.BookmarkListAdapter;
import bookmark.BookmarkStore;
import bookmark.EditBookmarkFragment;

/**
 * Shows the stored bookmarks. A tap returns the bookmark through the callback; in edit mode it
 * opens the bookmark for editing instead, and a row's delete button removes it from the store.
 */
public class BookmarkListView extends ListView implements AdapterView.OnItemClickListener, BookmarkListItemView.Listener {

    public interface Callback {
        void returnBookmark(BookmarkItem item);
    }

    public BookmarkListAdapter adapter;
    public BookmarkStore store;
    public Callback callback;

    public BookmarkListView(Context context) {
        this(context, null);
    }

    public BookmarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        store = new BookmarkStore();
        adapter = new BookmarkListAdapter(context, this);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public int getItemCount() {
        return adapter.getCount();
    }

    public void setMode(boolean editMode) {
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();
    }

    /** The list already shows the adapter's items; nothing more to do here. */
    public void onDataReloaded() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookmarkItem item = (BookmarkItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (adapter.editMode) {
            Bundle args = new Bundle();
            args.putInt("bookmark_pos", position);
            EditBookmarkFragment.start(FragmentManager.findFragment(this), args, 0);
        } else if (callback != null) {
            callback.returnBookmark(item);
        }
    }

    @Override
    public void onDelete(BookmarkItem item) {
        store.bookmarks.remove(item);
        store.save();
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
    }
}
