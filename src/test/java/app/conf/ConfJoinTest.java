/*
 * Opens MyMeetingActivity from a join URI. It checks that the screen takes the meeting number and
 * name from the query, and that it joins the ConfMgr singleton as that user. After a short delay
 * the screen must show the audio dialog, whose positive button starts audio.
 */
package app.conf;

import static app.conf.ConfHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alririx.shangfayun.ui.activity.MyMeetingActivity;
import com.belrozo.videobox.confapp.ConfMgr;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.conf.model.AudioDialogHelper;
import app.dialog.AlertDialog2;

/** The app's meeting screen opened by a join URI is the in-meeting screen, which offers audio. */
@RunWith(RobolectricTestRunner.class)
public class ConfJoinTest {

    @Test
    public void joinOpensTheMeetingAndOffersComputerAudio() {
        // Clears any meeting that an earlier test left in the ConfMgr singleton.
        ConfMgr.getInstance().leaveConference();
        Intent join = new Intent(RuntimeEnvironment.getApplication(), MyMeetingActivity.class)
                .setData(Uri.parse("sfymeeting://meeting.example/join?confno=201003&uname=%E5%BC%A0%E4%B8%89"));
        MyMeetingActivity screen = Robolectric.buildActivity(MyMeetingActivity.class, join).setup().get();
        assertEquals("会议号 201003", screen.titleView.getText().toString());
        assertEquals("张三", ConfMgr.getInstance().getMyself().getScreenName());

        // Advances the looper clock by 600 ms so a delayed post runs. A plain idle only runs tasks
        // that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AlertDialog2 audio = (AlertDialog2) ((AudioDialogHelper) screen.getSupportFragmentManager()
                .findFragmentByTag(AudioDialogHelper.class.getName())).getDialog();
        assertTrue(audio.isShowing());
        click(audio.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("startAudio", ConfMgr.getInstance().lastCall());
    }
}
