/*
 * Builds a dialog anchored to the bottom of the screen. It has one 54dp row per item, labelled by
 * the item's toString, stacked in the container layout above a cancel button. Tapping a row
 * dismisses the dialog and then reports the row's index to the DialogInterface listener, as a list
 * dialog would. All views are built in the constructor, so the caller only has to show `dialog`.
 */
package app.client.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;

import com.alririx.shangfayun.R;

/**
 * 底部菜单对话框
 */
public class BottomMenuDialog implements View.OnClickListener {
    // 上下文对象
    public Context context;
    // 列表项
    public Object[] items;
    // 列表项响应
    public DialogInterface.OnClickListener listener;

    // 对话框
    public Dialog dialog;
    // 容器
    public LinearLayout container;

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param items    列表项
     * @param listener 列表项响应
     */
    public BottomMenuDialog(Context context, Object[] items, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        View view = View.inflate(context, R.layout.dialog_bottom_menu, null);
        container = (LinearLayout) view.findViewById(R.id.containerLayout);
        // Cancel only dismisses; the item listener is not called.
        view.findViewById(R.id.cancelBtn).setOnClickListener(new CancelClickListener(this));

        // Rows are appended in array order, so, provided the container has no other children, a
        // row's child index equals its item index, which onClick relies on.
        for (Object item : this.items) {
            View itemView = View.inflate(this.context, R.layout.bottom_menu_item, null);
            TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
            textView.setText(item.toString());
            itemView.setOnClickListener(this);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(54.0F)));
            container.addView(itemView);
        }

        dialog = new Dialog(this.context, R.style.MyDialogStyleBottom);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // The width is set to AppUtils.screenWidth so the sheet spans the full screen width; its
        // height follows the rows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        // 点击完, 需要关闭对话框
        dialog.dismiss();
        // 点选的位置
        int position = container.indexOfChild(v);
        listener.onClick(dialog, position);
    }
}
