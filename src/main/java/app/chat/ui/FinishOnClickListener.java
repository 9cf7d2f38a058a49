/*
 * Finishes the given fragment via finishFragment(true) on any dialog button click, whichever
 * button it was.
 */
package app.chat.ui;

import android.content.DialogInterface;

import app.fragment.BaseMessageFragment;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
	public final BaseMessageFragment fragment;

	public FinishOnClickListener(BaseMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.finishFragment(true);
	}

}
