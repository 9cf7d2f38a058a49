/*
 * Dialog click listener that captures a fragment, calendar, time view, hour and minute when it is
 * built, and passes them all to the owner's updateDate on any click; the dialog and the button
 * index are not checked.
 */
package app.chat.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Calendar;

public class DateUpdateClickListener implements DialogInterface.OnClickListener {
    public final TimeSelectionFragment owner;
    public final Calendar calendar;
    public final TextView timeView;
    public final int hourOfDay;
    public final int minuteOfHour;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.updateDate(this.calendar, this.timeView, this.hourOfDay, this.minuteOfHour);
    }

    public DateUpdateClickListener(TimeSelectionFragment owner, Calendar calendar, TextView timeView, int hourOfDay, int minuteOfHour) {
        this.owner = owner;
        this.calendar = calendar;
        this.timeView = timeView;
        this.hourOfDay = hourOfDay;
        this.minuteOfHour = minuteOfHour;
    }
}
