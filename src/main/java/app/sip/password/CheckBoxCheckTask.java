/*
 * Runnable that checks the given checkbox when run, which fires its change listener if the box was
 * unchecked; the voicemail list view is only held.
 */
package app.sip.password;

import android.widget.CheckBox;

import com.belrozo.videobox.view.sip.PhonePBXVoiceMailListView;

public class CheckBoxCheckTask implements Runnable {

	public final PhonePBXVoiceMailListView voiceMailView;
	public final CheckBox checkBox;

	public CheckBoxCheckTask(PhonePBXVoiceMailListView voiceMailView, CheckBox cb) {
		super();
		this.voiceMailView = voiceMailView;
		this.checkBox = cb;
	}
	
	@Override
	public void run() {
		checkBox.setChecked(true);
	}
}
