/*
 * Shows the communities fetched from the server in a list and opens the lawyer list of the
 * community the user taps. loadCommunities posts the request. On success it stores the parsed list
 * in communities, gives the same list to the adapter and redraws. Each row carries its Community
 * as the view tag. The adapter, the one click listener for every row, reads that tag back to build
 * the next intent. hasResult is passed on with request code 1, so a picked lawyer can travel back
 * through this screen.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Community;
import com.alririx.shangfayun.pojo.Street;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区律师：社区列表，可按街道筛选；点社区进入该社区的律师列表。
 * 选律师时 (hasResult) 选中的律师 "LaywerDetail" 作为结果一路带回。
 */
public class ShequActivity extends BaseActivity {
    public TextView backView;
    public TextView titleView;
    public TextView rightView;
    public TextView allLawyersView;
    public RecyclerView recyclerView;

    /**
     * When true, this screen is open to pick a lawyer; every row click forwards it as the
     * "hasResult" extra.
     */
    public boolean hasResult = false;
    /**
     * 街道列表，ID 为 0 的一项表示全部
     */
    public List<Street> streets = new ArrayList<>();
    /**
     * Label of the current street filter, first set from the first entry of the bundled street
     * list.
     */
    public String keyword;
    /**
     * 全部社区；筛选只换 adapter.items，不改这个列表
     */
    public List<Community> communities = new ArrayList<>();
    public CommunityAdapter adapter;

    //加载社区列表
    public final void loadCommunities() {
        AppRequest request = new AppRequest.Build("Custom/WebList/List.ashx").create();
        new HttpFormFuture.Builder(this).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onStart(AgnettyResult result) {
                showProgress();
            }

            @Override
            public void onComplete(AgnettyResult result) {
                dismissProgress();
                AppResponse response = result.getAttach();
                // Status 0 is the only success case; any other status shows the server's Message
                // and leaves the current rows as they were.
                if (response.Status == 0) {
                    communities = response.resultsToList(Community.class);
                    // After this assignment adapter.items and communities are the same list
                    // object, so a filter must give the adapter a new list rather than change this
                    // one in place, or the full list is lost.
                    adapter.items = communities;
                    adapter.notifyDataSetChanged();
                } else {
                    AppUtils.showToast(ShequActivity.this, response.Message);
                }
            }

            @Override
            public void onException(AgnettyResult result) {
                // A failed request only hides the progress and shows a toast; the rows already
                // shown stay.
                dismissProgress();
                AppUtils.showToastRes(ShequActivity.this, R.string.network_exception_message);
            }
        }).execute();
    }

    public class CommunityHolder extends RecyclerView.ViewHolder {
        public TextView nameText, firmText, remarkText;

        public CommunityHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text1);
            firmText = (TextView) itemView.findViewById(R.id.text2);
            remarkText = (TextView) itemView.findViewById(R.id.text3);
        }
    }

    public class CommunityAdapter extends RecyclerView.Adapter<CommunityHolder> implements View.OnClickListener {
        public List<Community> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public CommunityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the XML layout params, so width MATCH_PARENT and
            // height WRAP_CONTENT are set by hand to make each row span the list.
            View itemView = View.inflate(ShequActivity.this, R.layout.shequ_community_item, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // One adapter instance handles clicks for every row; which community was tapped comes
            // from the tag set in onBindViewHolder.
            itemView.setOnClickListener(this);
            return new CommunityHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CommunityHolder holder, int position) {
            Community community = items.get(position);
            holder.nameText.setText(community.ComName);
            holder.firmText.setText(community.Name);
            holder.remarkText.setText("责任律师：" + community.Wremark);
            // The tag is set again on each bind, so a recycled row always points at the community
            // it currently shows.
            holder.itemView.setTag(community);
        }

        @Override
        public void onClick(View v) {
            Community community = (Community) v.getTag();
            Intent intent = new Intent(ShequActivity.this, ShequLaywersActivity_.class);
            intent.putExtra("communityID", community.ID);
            intent.putExtra("hasResult", hasResult);
            // 律师详情选中的结果经社区律师页带回 (request 1)
            startActivityForResult(intent, 1);
        }
    }
}
