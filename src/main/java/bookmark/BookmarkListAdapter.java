/*
 * Turns the items list into rows, building or reusing one BookmarkListItemView per row and
 * applying the current editMode and the shared item listener to each. The owner fills items and
 * calls notifyDataSetChanged. Every row has the same view type, and its id is its position.
 */
package bookmark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrozo.videobox.view.bookmark.BookmarkListItemView;

import java.util.ArrayList;

public class BookmarkListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Rows come only from this list, which the owner fills directly.
     */
    public ArrayList<BookmarkItem> items = new ArrayList<>();
    public BookmarkListItemView.Listener itemListener;
    public boolean editMode = false;

    public BookmarkListAdapter(Context context, BookmarkListItemView.Listener listener) {
        super();
        this.context = context;
        this.itemListener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 yield null, and getView passes that on as its row.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item == null) {
            return null;
        }
        BookmarkItem bookmarkItem = (BookmarkItem) item;
        BookmarkListItemView bookmarkListItemView = null;
        // A recycled view is reused only if it is a BookmarkListItemView. Otherwise a new one is
        // built and given itemListener; recycled rows got it when they were created.
        if (convertView instanceof BookmarkListItemView) {
            bookmarkListItemView = (BookmarkListItemView) convertView;
        } else {
            bookmarkListItemView = new BookmarkListItemView(context);
            bookmarkListItemView.listener = itemListener;
        }

        // Mode and item are applied on every call, because a recycled row may still show another
        // bookmark or the old mode.
        bookmarkListItemView.setMode(editMode);
        bookmarkListItemView.setBookmarkListItem(bookmarkItem);

        return bookmarkListItemView;
    }
}
