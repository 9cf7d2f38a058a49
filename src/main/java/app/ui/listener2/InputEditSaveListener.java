/*
 * Click handler that passes the held InputEditActivity to InputEditActivity.returnValueFrom,
 * leaving the return step to that method.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.InputEditActivity;

public class InputEditSaveListener implements View.OnClickListener {

    public final InputEditActivity activity;

    public InputEditSaveListener(InputEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputEditActivity.returnValueFrom(activity);
    }
}
