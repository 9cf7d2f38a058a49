/*
 * Wraps an AlertDialog that uses a custom title view, inflated from dialog_title, and a list drawn
 * by the inner ItemAdapter. Item taps go straight to the caller's DialogInterface.OnClickListener
 * with the row index, and AlertDialog dismisses itself after an item is picked. The dialog is only
 * created here; the caller shows it through `dialog`.
 */
package app.client.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;

/**
 * 带标题的列表对话框
 */
public class TitleListDialog {
    // 上下文对象
    public Context context;
    // 标题
    public String title;
    // 列表项
    public Object[] items;
    // 列表项响应
    public DialogInterface.OnClickListener listener;
    // 对话框
    public AlertDialog dialog;

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param title    标题
     * @param items    列表项
     * @param listener 列表项响应
     */
    public TitleListDialog(Context context, String title, Object[] items, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
        // 获取视图组件
        View view = LinearLayout.inflate(context, R.layout.dialog_title, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        // 设置标题
        textView.setText(this.title);

        // 构造对话框构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(view);
        // 可取消
        builder.setCancelable(true);
        // AlertDialog passes the clicked row position as `which`, and it equals the index in
        // items.
        builder.setAdapter(new ItemAdapter(this.items), this.listener);

        // 创建对话框
        dialog = builder.create();
    }

    /**
     * 列表适配器
     */
    public class ItemAdapter extends BaseAdapter {
        // 菜单列表
        public Object[] items;

        /**
         * 构造函数
         *
         * @param items 菜单列表
         */
        public ItemAdapter(Object[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null items array throws here when the list is first drawn.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so ids cannot tell rows apart; only the position can.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new one is inflated only when there is none.
            if (convertView == null) {
                // The non-static inner class uses the outer dialog's context.
                convertView = LinearLayout.inflate(context, R.layout.spinner_list_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // The text is set on every call because a recycled row still shows the previous item.
            textView.setText(items[position].toString());


            return convertView;
        }
    }
}
