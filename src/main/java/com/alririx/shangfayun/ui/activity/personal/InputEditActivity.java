/*
 * Holds the views and values of a single-field edit screen. returnValue hands the edited text back
 * to the caller under the "value" extra with RESULT_OK and closes the screen.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alririx.shangfayun.ui.activity.BaseActivity;

/**
 * 输入编辑界面
 */
public class InputEditActivity extends BaseActivity {

    /**
     * 标题栏
     */
    public TextView titleText;

    /**
     * 返回按钮
     */
    public TextView backButton;
    /**
     * 确认按钮
     */
    public TextView confirmButton;

    /**
     * 输入框
     */
    public EditText inputEdit;

    public ImageView clearButton;

    /**
     * 标题
     */
    public String title;
    /**
     * 原始输入框的值
     */
    public String initialValue;

    /*
     * 返回结果
     */
    public static void returnValueFrom(InputEditActivity activity) {
        // A static entry point that lets listener objects holding the activity return its result.
        activity.returnValue();
    }

    public final void returnValue() {
        // The text is sent as it is, even if it matches initialValue.
        String newValue = inputEdit.getText().toString();

        // 返回结果
        Intent intent = new Intent();
        intent.putExtra("value", newValue);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
