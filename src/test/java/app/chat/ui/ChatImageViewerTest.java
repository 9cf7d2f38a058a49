/*
 * Opens the image viewer through AttendeePanel.launch and checks its save button. The button stays
 * disabled until ZoomMessengerUI reports a download whose session and message both match the image
 * being shown.
 */
package app.chat.ui;

import android.content.Intent;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.app.ZMActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatImageViewerTest {

    @Test
    public void saveIsEnabledOnceTheShownImageIsDownloaded() {
        ZMActivity chat = Robolectric.buildActivity(ZMActivity.class).setup().get();
        AttendeePanel.launch(chat, "session1", "message1");
        // Robolectric records the started intent rather than launching it, so the hosting
        // SimpleActivity is built from that intent.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();

        assertFalse(host.findViewById(R.id.btnSaveImage).isEnabled());
        // The message id matches but the session does not, and the button stays disabled, so the
        // viewer matches on both ids.
        ZoomMessengerUI.getInstance().fileDownloaded("other", "message1", 0);
        assertFalse(host.findViewById(R.id.btnSaveImage).isEnabled());
        ZoomMessengerUI.getInstance().fileDownloaded("session1", "message1", 0);
        assertTrue(host.findViewById(R.id.btnSaveImage).isEnabled());
    }
}
