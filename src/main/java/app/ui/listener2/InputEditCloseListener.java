/*
 * Click handler that finishes the held InputEditActivity, without going through returnValueFrom as
 * the save handler does.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.InputEditActivity;

public class InputEditCloseListener implements View.OnClickListener {

    public final InputEditActivity activity;

    public InputEditCloseListener(InputEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
