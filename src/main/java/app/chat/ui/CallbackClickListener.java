/*
 * Forwards a click on any button of the dialog to the owner's onDialogButtonClicked, whichever
 * button was pressed.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class CallbackClickListener implements DialogInterface.OnClickListener {
	public final DomainHost owner;

	public CallbackClickListener(DomainHost owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.onDialogButtonClicked();
	}
}
