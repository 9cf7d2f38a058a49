/*
 * Shows a date picker through AlertDialog2's custom view mode, with Set and Cancel buttons and a
 * title that follows the picked date. The constructor fills the shared params before onCreate
 * runs, so the buttons and the picker view appear when the dialog is built. Pressing Set copies
 * the picked date into the start and end calendars of the TimeSelectionFragment held by the
 * callback, then refreshes that fragment's date text and save button. Every button click also
 * dismisses the dialog through AlertDialog2's click handling.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.CallbackWrapper;
import app.chat.ui.TimeSelectionFragment;
import com.alririx.shangfayun.R;

import java.text.DateFormat;
import java.util.Calendar;

import us.zoom.androidlib.util.TimeUtil;

/**
 * Extends AlertDialog to provide a new dialog which allows the user to select a
 * date.
 */
public class DatePickerDialog2 extends AlertDialog2 implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    public final DatePicker datePicker;
    public final Calendar calendar;
    /**
     * Expected to be a CallbackWrapper; onClick casts it to reach its fragment.
     */
    public final DatePickerCallback callback;
    public int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * True when the next refresh, while the calendar view is shown, should blank the title.
     */
    public boolean firstUpdate = true;

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface DatePickerCallback {
    }

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog. (0-11) for
     *            compatibility with {@link Calendar}.
     * @param dayOfMonth The initial day of the dialog.
     */
    public DatePickerDialog2(Context context, DatePickerCallback callBack,
            int year, int monthOfYear, int dayOfMonth) {
        super(context);
        callback = callBack;
        calendar = Calendar.getInstance();
        Context ctx = getContext();
        // Both buttons route to this dialog's own onClick; the neutral button serves as cancel.
        setButton(DialogInterface.BUTTON_POSITIVE,
                ctx.getText(R.string.zm_date_time_set), this);
        setButton(DialogInterface.BUTTON_NEUTRAL,
                ctx.getText(R.string.zm_date_time_cancel), this);

        LayoutInflater mInflater =
                (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mInflater.inflate(R.layout.zm_date_picker_dialog, null);
        params.customView = view;
        // Set directly rather than through AlertParams.setMessage, so no message is shown and
        // onCreate takes its custom view branch.
        params.mode = AlertParams.MODE_CUSTOM_VIEW;

        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // With the calendar view hidden, refreshTitle takes the updateTitle branch on these
            // versions.
            datePicker.setCalendarViewShown(false);
        }
        // The title is set before onCreate, so it lands in params.title and is shown once the
        // title view exists.
        refreshTitle(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fragment calendars get the same year, month and day. The date text uses the
        // activity's date format, or the default format when the fragment has no activity.
        if (which == BUTTON_POSITIVE) {
            if (callback != null) {
                datePicker.clearFocus();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int dayOfMonth = datePicker.getDayOfMonth();
                CallbackWrapper wrapper = (CallbackWrapper) callback;
                TimeSelectionFragment fragment = wrapper.fragment;
                fragment.pendingValue = null;
                fragment.startCalendar.set(Calendar.YEAR, year);
                wrapper.fragment.startCalendar.set(Calendar.MONTH, month);
                wrapper.fragment.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                wrapper.fragment.endCalendar.set(Calendar.YEAR, year);
                wrapper.fragment.endCalendar.set(Calendar.MONTH, month);
                wrapper.fragment.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                TimeSelectionFragment updated = wrapper.fragment;
                updated.dateChanged = true;
                updated.saveButton.setEnabled(updated.canSave());
                TimeSelectionFragment shown = wrapper.fragment;
                TextView dateText = shown.dateText;
                FragmentActivity activity = shown.getActivity();
                Calendar startCalendar = wrapper.fragment.startCalendar;
                dateText.setText(TimeUtil.formatDate(activity == null ? DateFormat.getDateInstance()
                        : android.text.format.DateFormat.getDateFormat(activity), startCalendar));
            }
        } else {
            // Dismisses here, and the shared click listener then posts its own dismiss after this
            // returns.
            dismiss();
        }
    }

    public final void updateTitle(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The title uses abbreviated weekday and month plus the year. Resetting firstUpdate lets
        // the calendar-view branch blank the title once more later.
        final long mills = calendar.getTimeInMillis();

        setTitle(DateUtils.formatDateTime(context, mills,
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY
                        | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        firstUpdate = true;
    }

    public final void refreshTitle(int year, int month, int day) {
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB
                && datePicker.getCalendarViewShown()) {
            // While the calendar view is shown, the title is blanked once
            if (firstUpdate) {
                firstUpdate = false;
                setTitle(" ");
            }
        } else {
            updateTitle(year, month, day);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Re-initialises the picker with the changed date and this listener, then refreshes the
        // title.
        datePicker.init(year, month, day, this);
        refreshTitle(year, month, day);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the keys written by onSaveInstanceState; a missing key reads as 0.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.getYear());
        state.putInt("month", datePicker.getMonth());
        state.putInt("day", datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
