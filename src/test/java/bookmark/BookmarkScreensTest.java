/*
 * Runs the bookmark list, add and edit fragments inside SimpleActivity and checks what they save
 * through BookmarkStore. page builds the intent SimpleActivity reads: the fragment's class name
 * under fragmentClass and an optional Bundle under arguments. Bookmarks are saved in preferences
 * under the bookmarks key, so a new BookmarkStore reads what another screen saved. A load of bad
 * data must return false and keep the list the store already holds.
 */
package bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.bookmark.BookmarkListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class BookmarkScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.initialize(app);
    }

    private static Intent page(Class<?> fragment, Bundle args) {
        return new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra("fragmentClass", fragment.getName()).putExtra("arguments", args);
    }

    @Test
    public void addListPickAndEdit() {
        // The list starts empty and offers Add.
        ActivityController<SimpleActivity> list = Robolectric.buildActivity(SimpleActivity.class, page(BookmarkListFragment.class, null)).setup();
        SimpleActivity listPage = list.get();
        assertEquals(View.VISIBLE, listPage.findViewById(R.id.txtNoBookmark).getVisibility());
        assertEquals(View.GONE, listPage.findViewById(R.id.btnEdit).getVisibility());
        listPage.findViewById(R.id.btnAdd).performClick();
        // The Add button starts the add page, and that same intent is then used to build it.
        Intent addIntent = shadowOf(listPage).getNextStartedActivity();
        assertEquals(AddBookmarkFragment.class.getName(), addIntent.getStringExtra("fragmentClass"));

        // Add: Store stays off until there is a URL; what is stored is trimmed.
        SimpleActivity addPage = Robolectric.buildActivity(SimpleActivity.class, addIntent).setup().get();
        View store = addPage.findViewById(R.id.btnStore);
        assertFalse(store.isEnabled());
        ((EditText) addPage.findViewById(R.id.edtTitle)).setText(" 法院公告 ");
        ((EditText) addPage.findViewById(R.id.txtURL)).setText(" https://example.com/notice ");
        // Store turns on once the URL has text; the spaces around both values show that what is
        // saved is trimmed.
        assertTrue(store.isEnabled());
        store.performClick();
        assertTrue(addPage.isFinishing());
        // A new BookmarkStore reads back what the add page saved.
        BookmarkItem saved = new BookmarkStore().bookmarks.get(0);
        assertEquals("法院公告", saved.title);
        assertEquals("https://example.com/notice", saved.url);

        // Back on the list the bookmark shows; a tap returns its URL.
        list.pause().resume();
        BookmarkListView listView = listPage.findViewById(R.id.bookmarkListView);
        assertEquals(1, listView.getItemCount());
        assertEquals(View.GONE, listPage.findViewById(R.id.txtNoBookmark).getVisibility());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("法院公告", ((TextView) row.findViewById(R.id.txtBookmarkTitle)).getText().toString());
        // Tapping a row sets RESULT_OK with the bookmark's URL under bookmark_url.
        listView.performItemClick(row, 0, 0);
        ShadowActivity shadow = shadowOf(listPage);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://example.com/notice", shadow.getResultIntent().getStringExtra("bookmark_url"));

        // Edit: a new URL replaces the stored one at its position.
        Bundle args = new Bundle();
        // bookmark_pos chooses which saved bookmark the edit page loads and overwrites; 0 is the
        // one just added.
        args.putInt("bookmark_pos", 0);
        SimpleActivity editPage = Robolectric.buildActivity(SimpleActivity.class, page(EditBookmarkFragment.class, args)).setup().get();
        EditText url = editPage.findViewById(R.id.txtURL);
        assertEquals("https://example.com/notice", url.getText().toString());
        url.setText("https://example.com/notice2");
        editPage.findViewById(R.id.btnSave).performClick();
        assertEquals("https://example.com/notice2", new BookmarkStore().bookmarks.get(0).url);
        assertTrue(editPage.isFinishing());
    }

    @Test
    public void editModeDeletesRows() {
        // One bookmark is saved before the list opens, so the list starts with a row and shows
        // Edit.
        BookmarkStore seed = new BookmarkStore();
        seed.bookmarks.add(new BookmarkItem("", "https://example.com/a"));
        seed.save();
        SimpleActivity listPage = Robolectric.buildActivity(SimpleActivity.class, page(BookmarkListFragment.class, null)).setup().get();
        // Edit mode changes the button text to 完成 and hides Add.
        listPage.findViewById(R.id.btnEdit).performClick();
        assertEquals("完成", ((TextView) listPage.findViewById(R.id.btnEdit)).getText().toString());
        assertEquals(View.GONE, listPage.findViewById(R.id.btnAdd).getVisibility());
        BookmarkListView listView = listPage.findViewById(R.id.bookmarkListView);
        View row = listView.getAdapter().getView(0, null, listView);
        // A bookmark without a title shows its URL.
        assertEquals("https://example.com/a", ((TextView) row.findViewById(R.id.txtBookmarkTitle)).getText().toString());
        row.findViewById(R.id.btnDeleteBookmark).performClick();
        assertEquals(0, listView.getItemCount());
        // The last one removed clears the stored value.
        assertEquals(null, PreferenceUtil.readStringValue("bookmarks", null));
    }

    @Test
    public void badStoredDataLeavesTheListAsItWas() {
        // The text is not valid Base64, so the store built after it starts with an empty list.
        PreferenceUtil.saveStringValue("bookmarks", "%%% not base64 %%%");
        BookmarkStore store = new BookmarkStore();
        assertTrue(store.bookmarks.isEmpty());
        store.bookmarks.add(new BookmarkItem("t", "https://example.com"));
        // load must return false and keep the item that was added in memory.
        assertFalse(store.load());
        assertEquals(1, store.bookmarks.size());

        // Valid Base64 of something that is not a serialised list of bookmarks.
        PreferenceUtil.saveStringValue("bookmarks", android.util.Base64.encodeToString("hello".getBytes(), android.util.Base64.URL_SAFE));
        // This text decodes, but what it holds is not a saved list of bookmarks.
        assertFalse(store.load());
        // A serialised object of a class the store does not keep is refused.
        PreferenceUtil.saveStringValue("bookmarks", serialised(new java.util.HashMap<String, String>()));
        assertFalse(store.load());
        assertEquals(1, store.bookmarks.size());
    }

    /**
     * Java-serialises any object and Base64-encodes it with URL_SAFE, the same flag as the case
     * above, so the saved text decodes and only its content is wrong; an IOException becomes an
     * AssertionError so the test fails.
     */
    private static String serialised(Object o) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.URL_SAFE);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
