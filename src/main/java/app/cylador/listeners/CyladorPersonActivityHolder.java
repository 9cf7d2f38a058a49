package app.cylador.listeners;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;

import java.util.Date;

/**
 * The date picker's listener: the chosen date goes into the field the picker was opened from.
 */
public class CyladorPersonActivityHolder implements OnTimeSelectListener {
    public final CyladorPersonActivity activity;

    public CyladorPersonActivityHolder(CyladorPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        ((TextView) v).setText(CyladorPersonActivity.formatDate(activity, date));
    }
}
