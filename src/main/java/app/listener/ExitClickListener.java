/*
 * Dialog button handler that finishes MainActivity when the user confirms exit; the dialog and
 * which arguments are not read.
 */
package app.listener;

import android.content.DialogInterface;

import com.alririx.shangfayun.MainActivity;

/**
 * 用户点击确定退出按钮
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
