/*
 * Lists the stored bookmarks, toggles an edit mode, opens the add form and returns a chosen
 * bookmark's url to the calling activity. onCreateView binds the views and reads the optional
 * title and url arguments. onResume then reloads the BookmarkListView's store into its adapter and
 * calls refreshView. refreshView derives the empty label, the button visibility and the list's
 * mode from the item count and editMode. editMode survives recreation under the "bk_edit"
 * saved-state key. A selection arrives through the returnBookmark callback.
 */
package bookmark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.bookmark.BookmarkListView;

import java.util.ArrayList;

import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;

public class BookmarkListFragment extends BaseMessageFragment implements View.OnClickListener, BookmarkListView.Callback {
    public String title;
    public String url;

    public BookmarkListView listView;
    public View emptyView;
    public View addButton;
    public View doneButton;
    public View editButton;

    public boolean editMode = false;

    public BookmarkListFragment() {
    }

    /**
     * A null activity shows nothing. requestCode is forwarded to SimpleActivity together with the
     * arguments.
     */
    public static void start(ZMActivity from, Bundle args, int requestCode) {
        if (from == null) {
            return;
        }

        SimpleActivity.showFromActivity(from, BookmarkListFragment.class.getName(), args, requestCode, 0);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restored state sets editMode; a fresh creation keeps false.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("bk_edit", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the stored bookmarks into the list's adapter.
        BookmarkListView bookmarkListView = listView;
        // Both lists are cleared before load. load leaves the in-memory list untouched when the
        // saved value is missing or empty, so without this step entries that are no longer saved
        // would stay on screen.
        bookmarkListView.adapter.items.clear();
        BookmarkStore bookmarkStore = bookmarkListView.store;
        bookmarkStore.bookmarks.clear();
        bookmarkStore.load();
        BookmarkListAdapter adapter = bookmarkListView.adapter;
        ArrayList<BookmarkItem> bookmarks = bookmarkListView.store.bookmarks;
        // After load, only the reloaded bookmarks end up in the adapter.
        if (bookmarks != null) {
            adapter.items.addAll(bookmarks);
        }
        // The list is told about the new data before the adapter is notified. refreshView comes
        // last so the buttons follow the new count.
        bookmarkListView.onDataReloaded();
        bookmarkListView.adapter.notifyDataSetChanged();
        this.refreshView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("bk_edit", editMode);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            Bundle args = new Bundle();
            // Only non-empty values are forwarded, and AddBookmarkFragment turns missing keys into
            // "".
            if (!StringUtil.isEmptyOrNull(title)) {
                args.putString("bookmark_title", title);
            }

            if (!StringUtil.isEmptyOrNull(url)) {
                args.putString("bookmark_url", url);
            }

            AddBookmarkFragment.start(this, args);
        } else if (v == doneButton) {
            finishFragment(true);
        } else if (v == editButton) {
            // Edit mode can be toggled only while there are items; with an empty list it is forced
            // off.
            if (listView.getItemCount() > 0) {
                editMode = !editMode;
            } else {
                editMode = false;
            }

            this.refreshView();
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.zm_bookmark_list_view, container, false);
        emptyView = rootView.findViewById(R.id.txtNoBookmark);
        addButton = rootView.findViewById(R.id.btnAdd);
        doneButton = rootView.findViewById(R.id.btnDone);
        editButton = rootView.findViewById(R.id.btnEdit);
        listView = (BookmarkListView) rootView.findViewById(R.id.bookmarkListView);

        emptyView.setVisibility(View.GONE);
        addButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        listView.callback = this;

        Bundle args = getArguments();
        if (args != null) {
            this.title = args.getString("bookmark_title");
            this.url = args.getString("bookmark_url");
        }

        return rootView;
    }

    /**
     * This relies on onCreateView having bound listView, emptyView and the buttons, so it must not
     * run before that.
     */
    public final void refreshView() {
        if (listView.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }

        // In edit mode the edit button shows the done label and add and done are hidden, so the
        // only action left is leaving edit mode.
        if (!editMode) {
            ((Button) editButton).setText(R.string.zm_btn_edit);
            addButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            ((Button) editButton).setText(R.string.zm_btn_done);
            addButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
        }

        listView.setMode(editMode);
    }

    @Override
    public void returnBookmark(BookmarkItem targetItem) {
        // In dialog form the fragment only dismisses, and no url is returned. Otherwise the url
        // goes under "bookmark_url" with RESULT_OK, and the host activity finishes.
        if (this.getShowsDialog()) {
            super.dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                Intent result = new Intent();
                result.putExtra("bookmark_url", targetItem.url);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        }
    }
}
