/*
 * Click handler for a voicemail options menu. It turns the clicked index into the matching
 * VoiceMailMenuItem and forwards it to the list view's static action handler, along with the
 * voicemail's details, the account and the list position.
 */
package app.sip.password;

import android.content.DialogInterface;

import com.belrozo.videobox.view.sip.PhonePBXVoiceMailListView;

import app.dialog.MenuAdapter;
import app.sip.data.VoiceMailItem;

public class VoiceMailClickListener implements DialogInterface.OnClickListener {

	public final PhonePBXVoiceMailListView voiceMailView;

	public final MenuAdapter options;

	public final VoiceMailItem voiceMail;

	public final String account;

	public final int position;

	public VoiceMailClickListener(PhonePBXVoiceMailListView voiceMailView,
			MenuAdapter options, VoiceMailItem voiceMail,
			String account, int position) {
		this.voiceMailView = voiceMailView;
		this.options = options;
		this.voiceMail = voiceMail;
		this.account = account;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which index must match the order of the menu adapter's items, and every item must be
		// a VoiceMailMenuItem for the cast to hold.
		VoiceMailMenuItem option = (VoiceMailMenuItem) options.items.get(which);
		com.belrozo.videobox.view.sip.PhonePBXVoiceMailListView.handleVoiceMailAction(
				voiceMailView, option, voiceMail.details, account, position);
	}

}
