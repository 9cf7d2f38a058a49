/*
 * Checks the call-history list adapter: the delete boxes on its rows, the calls to its selection
 * listener, the events it sends through the shared SelectionObservable, and select-all toggling.
 * It also covers the static timestamp formatter and the number-list adapter. A small subclass
 * binds each row from its item's id, so rows can be read back by id. The observer a test adds is
 * removed after every test, so the shared observable stops writing into this instance's list.
 */
package app.sip.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sip.data.CallHistoryItem;
import app.sip.data.VoiceMailItem;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipCallHistoryAdapterTest {

    /**
     * Every argument SelectionObservable passes to its observers is kept here in order, for
     * comparison as one string.
     */
    private final List<Object> events = new ArrayList<>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            events.add(arg);
        }
    };

    /** A history list as the PBX screens make one: a row shows the id, its box is tagged with it. */
    private static class Rows<T> extends CallHistoryAdapter<T> {
        Rows(CallHistoryAdapter.SelectionListener listener) {
            super(RuntimeEnvironment.getApplication(), listener);
        }

        @Override
        public void bindView(int position, View view, CallHistoryViewHolder holder, ViewGroup parent) {
            T item = getItem(position);
            // The item must be call history or voicemail; any other type makes the cast throw.
            String id = item instanceof CallHistoryItem ? ((CallHistoryItem) item).id : ((VoiceMailItem) item).id;
            holder.buddyName.setText(id);
            // The box shows only in edit mode, and its tag is the item's id, which is the tag the
            // listener receives.
            holder.deleteCheckBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.deleteCheckBox.setTag(id);
        }
    }

    @After
    public void tearDown() {
        // SelectionObservable.INSTANCE is one shared object, so an observer left on it would keep
        // getting events from later tests.
        SelectionObservable.INSTANCE.deleteObserver(observer);
    }

    @Test
    public void checkingRowsSelectsAndReportsAll() {
        SelectionObservable.INSTANCE.addObserver(observer);
        final List<String> checked = new ArrayList<>();
        Rows<CallHistoryItem> adapter = new Rows<>(new CallHistoryAdapter.SelectionListener() {
            @Override
            public void onItemChecked(String tag, boolean isChecked) {
                checked.add(tag + "=" + isChecked);
            }
        });
        // Both items and edit mode are set before any row is made, so both rows are bound with
        // their ids and visible boxes.
        adapter.items.addAll(Arrays.asList(new CallHistoryItem("c1"), new CallHistoryItem("c2")));
        adapter.editMode = true;
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row0 = adapter.getView(0, null, parent);
        View row1 = adapter.getView(1, null, parent);
        assertEquals("c1", ((TextView) row0.findViewById(R.id.txtBuddyName)).getText().toString());

        ((CheckBox) row0.findViewById(R.id.checkDeleteItem)).setChecked(true);
        ((CheckBox) row1.findViewById(R.id.checkDeleteItem)).setChecked(true);
        ((CheckBox) row0.findViewById(R.id.checkDeleteItem)).setChecked(false);
        // Each box change reaches the listener once, with the box's tag and new state, in the
        // order the boxes changed.
        assertEquals("[c1=true, c2=true, c1=false]", checked.toString());
        // true, true and 2 (all checked), then still something checked and 0 (no longer all).
        assertEquals("[true, true, 2, true, 0]", events.toString());

        // The first toggle selects both ids and returns true; the next clears them and returns
        // false.
        assertTrue(adapter.toggleSelectAll());
        assertEquals(2, adapter.selectedTags.size());
        assertFalse(adapter.toggleSelectAll());
        assertTrue(adapter.selectedTags.isEmpty());
    }

    @Test
    public void voicemailRowsSelectByTheirIds() {
        Rows<VoiceMailItem> adapter = new Rows<>(null);
        adapter.items.add(new VoiceMailItem("v1", "00:12"));
        // toggleSelectAll works from the items alone; no row has been made yet.
        assertTrue(adapter.toggleSelectAll());
        assertEquals("[v1]", adapter.selectedTags.toString());
        // Without a listener a checked box changes nothing.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The selection is cleared first, so any tag found afterwards could only have come from
        // checking the box.
        adapter.selectedTags.clear();
        ((CheckBox) row.findViewById(R.id.checkDeleteItem)).setChecked(true);
        assertTrue(adapter.selectedTags.isEmpty());
    }

    @Test
    public void timestampsAndNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        // The formatter takes seconds: the current time in milliseconds divided by 1000, less
        // 86400 seconds, is one day ago.
        long yesterday = System.currentTimeMillis() / 1000 - 24 * 3600;
        assertEquals("昨天", CallHistoryAdapter.formatTimestamp(app, yesterday));

        NumberListAdapter numbers = new NumberListAdapter(app, Arrays.asList("10086", "8001"));
        // A null parent is enough for this adapter; position 1 is the second number.
        View row = numbers.getView(1, null, null);
        assertEquals("8001", ((TextView) row.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals(2, numbers.getCount());
        // A null list gives zero rows instead of an exception.
        assertEquals(0, new NumberListAdapter(app, null).getCount());
    }
}
