/*
 * On dialog cancel, drops the owner's message-list adapter listener when the list exists, and
 * nulls the owner's buddyId and progressDialog fields.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class ClearListenersOnCancelListener implements DialogInterface.OnCancelListener {
	public final ChatFragment owner;

	public ClearListenersOnCancelListener(ChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.messageListView != null) {
			owner.messageListView.adapter.listener = null;
		}
		owner.buddyId = null;
		owner.progressDialog = null;
	}
}
