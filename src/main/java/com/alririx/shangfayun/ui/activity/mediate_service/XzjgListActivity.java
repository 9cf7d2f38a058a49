/*
 * Shows the administrative bodies returned by one request as a checkable list. loadCommittees
 * posts the query and hands the reply to XzjgListLoadListener, and the adapter's items list backs
 * the rows. selectedIds is the one piece of selection state: onBindViewHolder reads it, row clicks
 * toggle it, and getSelectedCommittees filters items against it. Each click redraws every row, so
 * each checkbox follows selectedIds.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mediate.listeners.XzjgListLoadListener;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政机关单位列表：可多选，"确定"把选中的单位返回给行政调解表单
 */
public class XzjgListActivity extends BaseActivity {

    public TextView titleView;

    public TextView backView;

    public TextView rightView;

    public RecyclerView listView;

    /** 进入时已选中的单位 Uid */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public List<MediationCommittee> committees;

    public MediationAdapter adapter;

    /**
     * 选中的单位，按列表顺序
     */
    public static MediationCommittee[] getSelectedCommittees(XzjgListActivity activity) {
        // Walks the adapter's rows rather than selectedIds, so the result keeps list order and ids
        // with no matching row are dropped. For example, items [A(5), B(7), C(9)] with selectedIds
        // [9, 5] give [A, C]. An empty selection yields an empty array.
        List<MediationCommittee> list = new ArrayList<>();
        for (MediationCommittee committee : activity.adapter.items) {
            if (activity.selectedIds.contains(committee.Uid)) {
                list.add(committee);
            }
        }
        return list.toArray(new MediationCommittee[0]);
    }

    /**
     * 行政机关与调解组织同一个接口，Xzjg=1 取行政机关
     */
    public final void loadCommittees() {
        AppRequest request = new AppRequest.Build("Custom/Tj/BrokerOrg.ashx")
                .addParam("Xzjg", "1")
                .create();
        new HttpFormFuture.Builder(this)
                .setData(request)
                .setListener(new XzjgListLoadListener(this))
                .execute();
    }

    public class MediationAdapter extends RecyclerView.Adapter<ItemHolder> implements View.OnClickListener {

        public List<MediationCommittee> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the root layout's own params, so full width and
            // wrap height are set here. The adapter itself is the single click listener for every
            // row.
            View view = View.inflate(XzjgListActivity.this, R.layout.xzjg_list_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(this);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            MediationCommittee committee = items.get(position);
            holder.nameText.setText(committee.O_name);
            holder.addressText.setText(committee.O_address);
            holder.checkBox.setChecked(selectedIds.contains(committee.Uid));
            // The committee is stored on the row view as its tag, which is how onClick knows which
            // entry was tapped.
            holder.itemView.setTag(committee);
        }

        // 点一行切换选中
        @Override
        public void onClick(View v) {
            MediationCommittee committee = (MediationCommittee) v.getTag();
            // The Integer cast selects remove(Object), so the id is removed by value and not
            // treated as an index. remove returns false when the id was absent, and only then is
            // the id added, which makes each tap a toggle.
            if (!selectedIds.remove((Integer) committee.Uid)) {
                selectedIds.add(committee.Uid);
            }
            // Rebinds every row, because a checkbox is set only from selectedIds during binding.
            notifyDataSetChanged();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addressText;
        public CheckBox checkBox;

        public ItemHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text1);
            addressText = itemView.findViewById(R.id.text2);
            checkBox = itemView.findViewById(R.id.check);
        }
    }

    /** 除最后一行外，每行下方留出间距 */
    public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public BottomSpacingDecoration(int dp) {
            this.spacing = AppUtils.dpToPx(dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the last row gets no bottom gap. With 3 items, positions 0 and 1 receive the
            // spacing and position 2 does not.
            if (parent.getChildAdapterPosition(view) + 1 != adapter.getItemCount()) {
                outRect.bottom = spacing;
            }
        }
    }
}
