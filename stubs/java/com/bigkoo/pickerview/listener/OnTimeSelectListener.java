// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), a small working
// replacement written for this project, not the real library: only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the confirmed date, and the view the picker was shown for (the clickView). */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
