// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), a small working
// replacement written for this project, not the real library: only the members the app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a TimePickerView is built from. This replacement shows a year-month-day picker
 * (android.widget.DatePicker) and honours context, timeSelectListener, date, startDate, endDate,
 * decorView and dividerColor; type, the labels, isCenterLabel and textSizeContent are kept but
 * the framework picker draws its own columns and text.
 */
public class PickerOptions {

    private static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    public boolean[] type = new boolean[] {true, true, true, false, false, false};
    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;
    public boolean isCenterLabel;
    public int textSizeContent = 18;

    public int dividerColor = 0xFFD5D5D5;

    /** Shown first; now when null. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** The picker is added to this container; null means the activity's content view. */
    public ViewGroup decorView;

    /** Only the time picker (2) is replaced; the options picker (1) is not. */
    public PickerOptions(int buildType) {
        if (buildType != TYPE_PICKER_TIME) {
            throw new IllegalArgumentException("only the time picker is available");
        }
    }
}
