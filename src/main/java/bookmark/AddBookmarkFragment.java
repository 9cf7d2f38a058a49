/*
 * Shows a form for a new bookmark, prefilled from the "bookmark_title" and "bookmark_url"
 * arguments, and appends the bookmark to a BookmarkStore when the store button is tapped.
 * onCreateView must run before onClick, because it binds the buttons and seeds the title and url
 * fields. Its text watchers then keep those fields equal to the trimmed input and keep the store
 * button's enabled state in step. Both buttons end in dismiss, which closes the keyboard and
 * finishes the fragment.
 */
package bookmark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;

public class AddBookmarkFragment extends BaseMessageFragment implements View.OnClickListener {

  public View backButton;
  public View storeButton;
  public EditText titleEdit;
  public TextView urlEdit;

  public String title;
  public String url;

  /**
   * The store is created with the fragment, and its constructor loads the saved list, so a new
   * item is appended after the bookmarks already stored.
   */
  public BookmarkStore store = new BookmarkStore();

  public AddBookmarkFragment() {
  }

  public static void start(Fragment fragment, Bundle args) {
    SimpleActivity.showFromFragment(
        fragment,
        AddBookmarkFragment.class.getName(),
        args,
        0,
        0
    );
  }

  @Override
  public void onClick(View v) {
    if (v == storeButton) {
      // An empty url stores nothing, but the form is still dismissed.
      if (!StringUtil.isEmptyOrNull(this.url)) {
        BookmarkItem item = new BookmarkItem(this.title, this.url);
        // The size is checked before the add, and save runs only when add returns true.
        if (store.bookmarks.size() <= store.maxSize && store.bookmarks.add(item)) {
          store.save();
        }
      }
      dismiss();
    } else if (v == backButton) {
      dismiss();
    }
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      Bundle savedInstanceState
  ) {
    View rootView = inflater.inflate(R.layout.zm_bookmark_add_view, container, false);

    backButton = rootView.findViewById(R.id.btnBack);
    storeButton = rootView.findViewById(R.id.btnStore);
    titleEdit = rootView.findViewById(R.id.edtTitle);
    urlEdit = rootView.findViewById(R.id.txtURL);

    backButton.setOnClickListener(this);
    storeButton.setOnClickListener(this);

    // Missing arguments or keys leave the fields null; they are replaced by "" below, so setText
    // and the later emptiness checks never see null.
    Bundle args = getArguments();
    if (args != null) {
      this.title = args.getString("bookmark_title");
      this.url = args.getString("bookmark_url");
    }

    if (this.title == null) {
      this.title = "";
    }

    if (this.url == null) {
      this.url = "";
    }

    titleEdit.setText(this.title);
    urlEdit.setText(this.url);
    // The store button is enabled only for a non-empty url, and the URL watcher re-evaluates this
    // on every edit.
    storeButton.setEnabled(!StringUtil.isEmptyOrNull(this.url));

    titleEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == null) {
          return;
        }

        // The text is trimmed, so input made only of whitespace is kept as "" rather than as
        // spaces.
        String txt = s.toString().trim();
        if (StringUtil.isEmptyOrNull(txt)) {
          title = "";
        } else {
          title = txt;
        }
      }
    });

    urlEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == null) {
          return;
        }

        String txt = s.toString().trim();
        if (StringUtil.isEmptyOrNull(txt)) {
          url = "";
        } else {
          url = txt;
        }

        // Typing only "  " disables the store button, because trim turns it into "".
        storeButton.setEnabled(!StringUtil.isEmptyOrNull(url));
      }
    });

    return rootView;
  }

  @Override
  public void dismiss() {
    // The keyboard is closed while the view is still attached, before the fragment is finished.
    UIUtil.closeSoftKeyboard(getActivity(), getView());
    finishFragment(true);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
