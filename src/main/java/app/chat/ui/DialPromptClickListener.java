/*
 * Opens a DialPromptDialog when the view is clicked, passing it the number and dial string fixed
 * when the listener was built, under the keys "number" and "dialString".
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.View;

import us.zoom.androidlib.app.ZMActivity;

public class DialPromptClickListener implements View.OnClickListener {

	public final String number;

	public final String dialString;

	public final DialPromptFragment fragment;


	public DialPromptClickListener(DialPromptFragment fragment, String number, String dialString) {
		this.fragment = fragment;
		this.number = number;
		this.dialString = dialString;
	}

	@Override
	public void onClick(View v) {
		ZMActivity activity = (ZMActivity) this.fragment.getActivity();
		// The fragment may no longer be attached when the click arrives, and without an activity
		// there is no fragment manager to show the dialog on, so the click is dropped.
		if (activity == null) {
			return;
		}
		String number = this.number;
		String dialString = this.dialString;

		DialPromptFragment.DialPromptDialog dialog = new DialPromptFragment.DialPromptDialog();
		Bundle arguments = new Bundle();

		arguments.putString("number", number);
		arguments.putString("dialString", dialString);

		dialog.setArguments(arguments);
		// The dialog's class name is the fragment tag.
		dialog.show(activity.getSupportFragmentManager(), DialPromptFragment.DialPromptDialog.class.getName());
	}
}
