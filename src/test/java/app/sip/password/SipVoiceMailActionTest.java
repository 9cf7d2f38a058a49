/*
 * Checks the voicemail menu's click listener against a list holding one voicemail. The first menu
 * item must start a dial intent for the number given to the listener, and the second must remove
 * the voicemail from the list's adapter. The adapter's bindView is empty because no row is ever
 * drawn; only its items and count are used.
 */
package app.sip.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.view.sip.PhonePBXVoiceMailListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dialog.MenuAdapter;
import app.sip.data.VoiceMailItem;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipVoiceMailActionTest {

    @Test
    public void menuChoicesCallBackAndDelete() {
        Application app = RuntimeEnvironment.getApplication();
        PhonePBXVoiceMailListView list = new PhonePBXVoiceMailListView(app);
        CallHistoryAdapter<VoiceMailItem> rows = new CallHistoryAdapter<VoiceMailItem>(app, null) {
            @Override
            public void bindView(int position, View view, CallHistoryViewHolder holder, ViewGroup parent) {
            }
        };
        VoiceMailItem voiceMail = new VoiceMailItem("v1", "00:12");
        rows.items.add(voiceMail);
        list.setAdapter(rows);
        // The menu items are added in order, so position 0 is call back and position 1 is delete.
        MenuAdapter<VoiceMailMenuItem> menu = new MenuAdapter<>(app, 0, null);
        menu.items.add(new VoiceMailMenuItem(VoiceMailMenuItem.TYPE_CALL_BACK, "回拨"));
        menu.items.add(new VoiceMailMenuItem(VoiceMailMenuItem.TYPE_DELETE, "删除"));

        // The second onClick argument is the chosen menu position; the dial intent must carry a
        // tel: URI of the number passed in.
        new VoiceMailClickListener(list, menu, voiceMail, "10086", 0).onClick(null, 0);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Choosing delete removes the only voicemail, leaving the adapter with zero rows.
        new VoiceMailClickListener(list, menu, voiceMail, "10086", 0).onClick(null, 1);
        assertEquals(0, rows.getCount());
    }
}
