/*
 * Shows a paged lawyer list. loadPage requests page pageIndex + 1 from Custom/Lawyer/List.ashx,
 * clears the list when that page is 1, appends the rows, and uses the page size to decide whether
 * more pages exist. pageIndex and loadState carry the paging state between calls and are public
 * for the listeners the subclass attaches. The adapter shows one row per lawyer plus a trailing
 * footer row, whose icon and text loadPage and showLoadingFooter update. Tapping a row opens the
 * detail page with request code 1 and passes hasResult on.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.upload.LoadMoreListener;
import app.ui.widget.transform.RoundedCornerTransform;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Laywer;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师列表（全部社区），下拉刷新、滚到底加载下一页；点律师进入详情。
 */
public class LaywerListActivity extends BaseActivity {
    /**
     * These view fields are assigned by the subclass's onViewChanged; loadPage and the adapter
     * need them set before they run.
     */
    public TextView backView;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View footerView;
    public ImageView loadingIcon;
    public TextView loadingText;

    public LoadMoreListener pageLoader;
    public LaywerAdapter adapter;
    public List<Laywer> laywers = new ArrayList<>();
    /**
     * 选律师时为 true，详情页选中的律师作为结果带回
     */
    public boolean hasResult = false;

    /**
     * 已加载的页；-1 表示没有更多
     */
    public int pageIndex = 0;
    /**
     * 1 正在加载或没有更多，0 可以加载下一页
     */
    public int loadState = 0;
    public boolean hasMore = true;

    //加载下一页
    public static void reload(LaywerListActivity activity) {
        activity.loadPage();
    }

    public final void loadPage() {
        // Marks a load in progress; only showLoadingFooter sets it back to 0, so after the last
        // page it stays 1.
        loadState = 1;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        animation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(animation);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingText.setText("正在加载...");

        // For example pageIndex 0 requests page 1, and a full page of 10 then sets pageIndex to 1,
        // so the next call requests page 2.
        final int page = pageIndex + 1;
        AppRequest request = new AppRequest.Build("Custom/Lawyer/List.ashx")
                .addParam("Pages", page + "")
                .create();
        new HttpFormFuture.Builder(this).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                // The refresh spinner is stopped on both success and failure.
                refreshLayout.setRefreshing(false);
                AppResponse response = result.getAttach();
                if (response.Status == 0) {
                    List<Laywer> list = response.resultsToList(Laywer.class);
                    // Page 1 replaces the list, which makes a pull-to-refresh start over instead
                    // of adding duplicates.
                    if (page == 1) {
                        laywers.clear();
                    }
                    // Fewer than 10 rows marks the last page: for example 7 rows set pageIndex to
                    // -1 and show "no more". Exactly 10 rows lead to one more request, which may
                    // come back empty.
                    if (list.size() < 10) {
                        pageIndex = -1;
                        loadingIcon.clearAnimation();
                        loadingIcon.setVisibility(View.GONE);
                        loadingText.setText(R.string.no_more);
                    } else {
                        pageIndex = page;
                        showLoadingFooter();
                    }
                    laywers.addAll(list);
                    // A full refresh is used because the list may have been cleared as well as
                    // extended.
                    adapter.notifyDataSetChanged();
                } else {
                    // On a server error pageIndex is left unchanged, so the next load asks for the
                    // same page again.
                    showLoadingFooter();
                    AppUtils.showToast(LaywerListActivity.this, response.Message);
                }
            }

            @Override
            public void onException(AgnettyResult result) {
                refreshLayout.setRefreshing(false);
                showLoadingFooter();
                AppUtils.showToastRes(LaywerListActivity.this, R.string.network_exception_message);
            }
        }).execute();
    }

    /**
     * Footer back in its "can load" state: the icon is visible but no longer spinning, and
     * loadState 0 allows the next load.
     */
    public final void showLoadingFooter() {
        loadState = 0;
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.VISIBLE);
        loadingText.setText("正在加载...");
    }

    public class LaywerHolder extends RecyclerView.ViewHolder {
        public ImageView image, collectIcon;
        public TextView nameText, projectText, companyText;

        public LaywerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.text1);
            projectText = (TextView) itemView.findViewById(R.id.text2);
            companyText = (TextView) itemView.findViewById(R.id.text3);
            collectIcon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    /**
     * 律师行之后一行加载提示
     */
    public class LaywerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        @Override
        public int getItemCount() {
            // One extra row is always present for the footer, even when the list is empty.
            return laywers.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position has type 2, the footer; every other position has type 1, a
            // lawyer row.
            return position == laywers.size() ? 2 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                // ViewHolder is abstract, hence the empty anonymous subclass wrapping the single
                // footerView.
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            // Inflated with no parent, so the full-width layout params have to be set by hand.
            View itemView = View.inflate(LaywerListActivity.this, R.layout.laywer_list_item, null);
            // One adapter handles all row clicks; the lawyer is recovered from the view's tag.
            itemView.setOnClickListener(this);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new LaywerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LaywerHolder) {
                LaywerHolder laywerHolder = (LaywerHolder) holder;
                Laywer laywer = laywers.get(position);
                // Shows the placeholder while loading and on error; the image is center-cropped,
                // then given rounded corners of 4.
                AppUtils.glideWith(LaywerListActivity.this).load(laywer.PicPath).placeholder(R.mipmap.pic_laywer).transform(new CenterCrop(), new RoundedCornerTransform(4)).error(R.mipmap.pic_laywer).into(laywerHolder.image);
                laywerHolder.nameText.setText(laywer.FullName);
                laywerHolder.projectText.setText(laywer.Project);
                laywerHolder.companyText.setText(laywer.CompanyName);
                laywerHolder.collectIcon.setVisibility(laywer.IsSc == 1 ? View.VISIBLE : View.GONE);
                // The tag is reset on every bind, so a recycled row always points to the lawyer it
                // currently shows.
                laywerHolder.itemView.setTag(laywer);
            }
        }

        @Override
        public void onClick(View v) {
            Laywer laywer = (Laywer) v.getTag();
            Intent intent = new Intent(LaywerListActivity.this, LaywerDetailActivity_.class);
            intent.putExtra("LsUid", laywer.LsUid);
            intent.putExtra("hasResult", hasResult);
            // Request code 1 is the one LaywerListActivity_.onActivityResult checks before passing
            // a picked lawyer on.
            startActivityForResult(intent, 1);
        }
    }
}
