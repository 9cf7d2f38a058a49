/*
 * Builds a date row, start and end time rows and a Save button in code; each row opens a picker.
 * The two calendars are the shared state: pickers write into them, the rows display them, and
 * canSave compares them to decide whether Save is enabled. Save itself only finishes the fragment.
 */
package app.chat.ui;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import java.util.Calendar;

import app.dialog.DatePickerDialog2;
import app.fragment.BaseMessageFragment;

/**
 * Picks the day, start and end time of a meeting; Save is enabled while the end is not before the
 * start. pendingValue holds a value typed but not yet applied.
 */
public class TimeSelectionFragment extends BaseMessageFragment {
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();
    public Object pendingValue;
    public boolean dateChanged;
    public TextView dateText;
    public TextView startText;
    public TextView endText;
    public Button saveButton;

    /**
     * Equal times count as valid. With start at 14:00, an end of 14:00 gives true and an end of
     * 13:30 gives false.
     */
    public boolean canSave() {
        return !endCalendar.before(startCalendar);
    }

    /**
     * Only the hour and minute change, so the calendar keeps its day. The row shows the time in
     * the device's 12- or 24-hour format, and Save is checked again after every edit.
     */
    public void updateDate(Calendar calendar, TextView timeView, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        timeView.setText(DateFormat.getTimeFormat(timeView.getContext()).format(calendar.getTime()));
        dateChanged = true;
        saveButton.setEnabled(canSave());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // Both calendars start at the current time, and the end moves one hour later: created at
        // 10:15, it reads 11:15. This keeps the Save button, which starts enabled, in line with
        // canSave.
        endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        dateText = new TextView(getActivity());
        dateText.setText(DateFormat.getDateFormat(getActivity()).format(startCalendar.getTime()));
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens on the start calendar's day, and its result goes to a
                // CallbackWrapper built with this fragment.
                new DatePickerDialog2(getActivity(), new CallbackWrapper(TimeSelectionFragment.this),
                        startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        startText = timeRow(startCalendar);
        endText = timeRow(endCalendar);
        saveButton = new Button(getActivity());
        saveButton.setText(R.string.zm_btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment(true);
            }
        });
        root.addView(dateText);
        root.addView(startText);
        root.addView(endText);
        root.addView(saveButton);
        return root;
    }

    private TextView timeRow(final Calendar calendar) {
        final TextView view = new TextView(getActivity());
        view.setText(DateFormat.getTimeFormat(getActivity()).format(calendar.getTime()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the row's current time in 24-hour mode. The chosen time goes
                // to DateUpdateClickListener together with this row's calendar and text view, the
                // same pair updateDate takes.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker picker, int hourOfDay, int minute) {
                        new DateUpdateClickListener(TimeSelectionFragment.this, calendar, view, hourOfDay, minute)
                                .onClick(null, 0);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        return view;
    }
}
