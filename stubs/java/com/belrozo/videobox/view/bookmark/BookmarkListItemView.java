// Stand-in for the conference SDK host (not rebuilt): a row of the SDK's bookmark list.
package com.belrozo.videobox.view.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import bookmark.BookmarkItem;

/** Title and URL of one bookmark; in edit mode a delete button too. */
public class BookmarkListItemView extends LinearLayout {

    public interface Listener {
        void onDelete(BookmarkItem item);
    }

    public Listener listener;
    private BookmarkItem item;
    private final TextView titleView;
    private final TextView urlView;
    private final Button deleteButton;

    public BookmarkListItemView(Context context) {
        super(context);
        inflate(context, R.layout.zm_bookmark_item, this);
        titleView = findViewById(R.id.txtBookmarkTitle);
        urlView = findViewById(R.id.txtBookmarkUrl);
        deleteButton = findViewById(R.id.btnDeleteBookmark);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && item != null) {
                    listener.onDelete(item);
                }
            }
        });
    }

    public void setMode(boolean editMode) {
        deleteButton.setVisibility(editMode ? VISIBLE : GONE);
    }

    /** A bookmark without a title shows its URL as the title. */
    public void setBookmarkListItem(BookmarkItem item) {
        this.item = item;
        boolean noTitle = item.title == null || item.title.length() == 0;
        titleView.setText(noTitle ? item.url : item.title);
        urlView.setText(item.url);
    }
}
