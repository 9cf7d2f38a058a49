/*
 * Date picker callback that keeps the time selection fragment it was given and declares no
 * methods.
 */
package app.chat.ui;

import app.dialog.DatePickerDialog2;

public class CallbackWrapper implements DatePickerDialog2.DatePickerCallback {
    public final TimeSelectionFragment fragment;

    public CallbackWrapper(TimeSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
