/*
 * Runnable that dismisses the stored dialog when run, so a dismissal can be handed around as a
 * task.
 */
package app.chat.ui;

public class DismissRunnable implements Runnable {
    
    public final DismissibleDialog dialog;

    public DismissRunnable(DismissibleDialog dialog2) {
        this.dialog = dialog2;
    }
    
    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
