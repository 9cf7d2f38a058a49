/*
 * Adapts a list of menu items to rows built from a single-choice item layout. Each row shows the
 * item's label and one shared icon, which is visible only on selected items. Item ids are the row
 * positions, and recycled row views get their icon, description, text and visibility set again on
 * every bind.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.alririx.shangfayun.R;

public class MenuAdapter<MenuItemType extends MenuItem> extends BaseAdapter {

    public Context context;
    public List<MenuItemType> items = new ArrayList<>();
    public int iconRes;
    public String description;

    public MenuAdapter(Context context, int iconRes, String description) {
        this.context = context;
        this.iconRes = iconRes;
        this.description = description;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.zm_item_with_choice, null);
        }
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(this.iconRes);
        imgIcon.setContentDescription(this.description);
        MenuItem item = items.get(i);
        // A null entry produces no row view.
        if (item == null)
            return null;
        txtTitle.setText(item.getLabel());
        imgIcon.setVisibility(!item.isSelected() ? View.GONE : View.VISIBLE);
        return view;
    }
}
