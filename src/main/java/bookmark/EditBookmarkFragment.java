/*
 * Edits the bookmark at index "bookmark_pos" of a freshly loaded BookmarkStore: the fields are
 * prefilled from that entry, and the entry is replaced on save. Like the add form, it tracks the
 * trimmed text in title and url and enables save only for a non-empty url. It also closes the
 * keyboard before finishing. position links onCreateView to onClick, so onClick relies on the
 * index read at view creation.
 */
package bookmark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;

public class EditBookmarkFragment extends BaseMessageFragment implements View.OnClickListener {
  public View backButton;
  public View saveButton;
  public EditText titleEdit;
  public EditText urlEdit;

  public String title;
  public String url;

  /**
   * position stays -1 until it is read from the arguments.
   */
  public int position = -1;

  /**
   * The store loads at construction, so position refers to the list as last saved.
   */
  public BookmarkStore store = new BookmarkStore();

  public EditBookmarkFragment() {
  }

  public static void start(Fragment fragment, Bundle args, int requestCode) {
    SimpleActivity.showFromFragment(
        fragment,
        EditBookmarkFragment.class.getName(),
        args,
        requestCode,
        0
    );
  }

  @Override
  public void onClick(View v) {
    if (v == backButton) {
      dismiss();
    } else if (v == saveButton) {
      // An empty url leaves the store unchanged, but the form is still dismissed.
      if (!StringUtil.isEmptyOrNull(this.url)) {
        BookmarkItem item = new BookmarkItem(this.title, this.url);
        // set replaces the entry in place, keeping the order of the other bookmarks. save then
        // rewrites the whole list.
        store.bookmarks.set(position, item);
        store.save();
      }
      dismiss();
    }
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      Bundle savedInstanceState
  ) {
    View rootView = inflater.inflate(R.layout.zm_bookmark_edit_view, container, false);

    backButton = rootView.findViewById(R.id.btnBack);
    saveButton = rootView.findViewById(R.id.btnSave);
    titleEdit = rootView.findViewById(R.id.edtTitle);
    urlEdit = rootView.findViewById(R.id.txtURL);

    backButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);

    Bundle args = getArguments();
    if (args != null) {
      // The index defaults to -1. Title and url are copied only when the index is at least 0 and
      // the entry is non-null.
      position = args.getInt("bookmark_pos", -1);
      BookmarkItem item = store.bookmarks.get(position);
      if (position >= 0 && item != null) {
        this.title = item.title;
        this.url = item.url;
      }
    }

    // Null or empty values become "" before being shown.
    if (StringUtil.isEmptyOrNull(this.url)) {
      this.url = "";
    }

    urlEdit.setText(this.url);
    if (StringUtil.isEmptyOrNull(this.title)) {
      this.title = "";
    }

    titleEdit.setText(this.title);
    saveButton.setEnabled(!StringUtil.isEmptyOrNull(this.url));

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

        // The text is trimmed, so input made only of whitespace is stored as "".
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

        // Save is enabled only while the trimmed url is non-empty.
        saveButton.setEnabled(!StringUtil.isEmptyOrNull(url));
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
