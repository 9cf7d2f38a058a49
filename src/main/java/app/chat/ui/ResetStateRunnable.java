/*
 * When run, sets the owner's state field to 0 and then calls its refresh.
 */
package app.chat.ui;

public class ResetStateRunnable implements Runnable {

	public final JoinSettingsHost owner;

	public ResetStateRunnable(JoinSettingsHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.state = 0;
		this.owner.refresh();
	}
}
