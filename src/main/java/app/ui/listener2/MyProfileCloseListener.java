/*
 * Click handler that finishes the held MyProfileActivity.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

public class MyProfileCloseListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public MyProfileCloseListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
