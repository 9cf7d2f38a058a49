/*
 * Keeps the bookmark list in memory and persists it as one preference string under "bookmarks":
 * the whole ArrayList, Java-serialized and then Base64 URL-safe encoded. The constructor loads
 * straight away, so each new store starts from the last save. Callers change bookmarks and then
 * call save. Failures in load and save are swallowed.
 */
package bookmark;

import android.util.Base64;

import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.safe.SafeObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class BookmarkStore {
  public ArrayList<BookmarkItem> bookmarks;
  public int maxSize = 128;

  public BookmarkStore() {
    this.bookmarks = new ArrayList<>();
    // This only preallocates room; the list is still empty.
    this.bookmarks.ensureCapacity(32);
    load();
  }

  public final boolean load() {
    String value = PreferenceUtil.readStringValue("bookmarks", null);
    // A missing or empty value returns false and leaves bookmarks as they are.
    if (value == null || value.length() == 0) {
      return false;
    }

    SafeObjectInputStream stream = null;
    byte[] buffer;

    try {
      buffer = Base64.decode(value, Base64.URL_SAFE);
    } catch (Exception e) {
      return false;
    }
    try {
      ByteArrayInputStream buffStream = new ByteArrayInputStream(buffer);
      stream = new SafeObjectInputStream(buffStream);
      // A saved list that is empty leaves the current entries in place but still returns true. Any
      // read or cast failure returns false.
      ArrayList<BookmarkItem> savedBookmarks = (ArrayList<BookmarkItem>) stream.readObject();
      if (!savedBookmarks.isEmpty()) {
        bookmarks.clear();
        bookmarks.addAll(savedBookmarks);
      }
    } catch (Exception e) {
      return false;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
        }
      }
    }

    return true;
  }

  public final void save() {
    // An empty list is saved by writing null, so the next load returns false.
    if (this.bookmarks.isEmpty()) {
      PreferenceUtil.saveStringValue("bookmarks", null);
      return;
    }
    ObjectOutputStream stream = null;
    ByteArrayOutputStream buffStream = new ByteArrayOutputStream();
    try {
      stream = new ObjectOutputStream(buffStream);
      stream.writeObject(this.bookmarks);
      // The preference is written only after writeObject succeeds, so an IOException keeps the
      // previous value.
      PreferenceUtil.saveStringValue(
          "bookmarks",
          Base64.encodeToString(buffStream.toByteArray(), Base64.URL_SAFE)
      );
    } catch (IOException e) {

    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
        }
      }
    }
  }
}
