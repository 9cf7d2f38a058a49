/*
 * Date-picker callback for the profile screen. It writes the picked date into the shared Calendar,
 * formats it as yyyy-MM-dd, shows it in the activity's birthday view and sends it as the
 * "Birthday" profile field.
 */
package app.ui.listener2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

import java.util.Calendar;

import app.util.DateUtil;

public class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {

    public final MyProfileActivity activity;
    public final Calendar calendar;

    public BirthdayPickerListener(MyProfileActivity activity,
            Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        // The month stays zero-based as the picker gives it, so y=1990, m=0, d=5 formats as
        // "1990-01-05". The Calendar keeps the picked date afterwards.
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DAY_OF_MONTH, d);
        String birthday = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
        activity.birthdayView.setText(birthday);
        activity.updateProfileField("Birthday", birthday);
    }
}
