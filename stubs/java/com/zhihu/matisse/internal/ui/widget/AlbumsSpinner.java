// Stand-in for Matisse (com.zhihu.android:matisse), a small working replacement written for this
// project, not the real library: only the members the app calls.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

/** The album switch of the picker's title bar: a label that opens a list of the albums. */
public class AlbumsSpinner {

    public final ListPopupWindow mListPopupWindow;
    private final TextView mSelected;
    private final CursorAdapter mAdapter;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public AlbumsSpinner(Context context, TextView selected) {
        mSelected = selected;
        mAdapter = new CursorAdapter(context, null, 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                TextView view = new TextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                        context.getResources().getDisplayMetrics());
                view.setPadding(padding, padding, padding, padding);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return view;
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                Album album = Album.valueOf(cursor);
                ((TextView) view).setText(album.getDisplayName() + " (" + album.getCount() + ")");
            }
        };
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setAnchorView(selected);
        mListPopupWindow.setAdapter(mAdapter);
        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(parent.getContext(), position);
                mListPopupWindow.dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopupWindow.show();
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCursor(Cursor cursor) {
        mAdapter.changeCursor(cursor);
    }

    /** Marks the album at position as chosen, without telling the listener. */
    public void setSelection(Context context, int position) {
        mListPopupWindow.setSelection(position);
        onItemSelected(context, position);
    }

    /** Shows the name of the album at position on the label. */
    public void onItemSelected(Context context, int position) {
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            mSelected.setText(Album.valueOf(cursor).getDisplayName() + " ▾");
        }
    }
}
