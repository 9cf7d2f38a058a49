/*
 * Shows a paged list of a community's lawyers in a RecyclerView, with one header row before the
 * data rows and one footer row after them. loadPage requests page currentPage + 1 for communityID
 * and appends the results. A page with fewer than 10 entries marks the end: currentPage becomes -1
 * and the footer shows the no-more text. Tapping a lawyer row opens the lawyer detail screen.
 * Tapping a view tagged with a Lawfirm opens the law firm detail screen. Both are started for
 * result. EventBus LaywerDetail events update the collected flag of the matching row.
 */
package com.alririx.shangfayun.ui.activity.shequ;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util2.AppUtils;
import app.upload.LoadMoreListener;
import app.ui.widget.transform.RoundedCornerTransform;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Lawfirm;
import com.alririx.shangfayun.pojo.Laywer;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShequLaywersActivity extends BaseActivity implements View.OnClickListener {
    public TextView backButton;
    public TextView titleView;
    public TextView tv_right;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LoadMoreListener scrollListener;

    public View rootLayout;
    public LaywerAdapter adapter;
    public View headerView, footerView;
    /**
     * Stays null until the adapter creates the footer row; every footer update checks for null, so
     * a load that finishes earlier just skips the footer display.
     */
    public FooterHolder footerHolder;
    /**
     * Sent as the "Cid" parameter of each page request.
     */
    public int communityID;
    /**
     * Data rows only; the row for index i sits at adapter position i + headerCount.
     */
    public List<Laywer> laywers = new ArrayList<Laywer>();
    /**
     * Forwarded unchanged to the lawyer detail screen as its "hasResult" extra.
     */
    public boolean hasResult = false;

    /**
     * Wraps the one shared headerView; the header occupies only position 0, so it is bound once.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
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

    public class FooterHolder extends RecyclerView.ViewHolder {
        public ImageView loadingIcon;
        public TextView loadingText;

        public FooterHolder(View itemView) {
            super(itemView);
            loadingIcon = (ImageView) itemView.findViewById(R.id.image);
            loadingText = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Last page loaded: 0 before the first load, -1 once a short page has shown there are no more.
     */
    public int currentPage = 0;
    /**
     * 1 while a request is in flight or after the last page; showLoadingFooter sets it back to 0
     * when another page may be requested.
     */
    public int loadState = 0;
    public boolean canLoadMore = true;

    //加载下一页
    public static void startLoadPage(ShequLaywersActivity activity) {
        activity.loadPage();
    }

    /**
     * Marks a load as in progress, starts the footer spinner and detaches the footer text's click
     * handler, then posts the page request. The list changes only in the completion callback.
     */
    public final void loadPage() {
        loadState = 1;
        if (footerHolder != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            animation.setInterpolator(new LinearInterpolator());
            footerHolder.loadingIcon.startAnimation(animation);
            footerHolder.loadingIcon.setVisibility(View.VISIBLE);
            footerHolder.loadingText.setText("正在加载...");
            footerHolder.loadingText.setOnClickListener(null);
        }

        // The first call requests page 1; after page 2 has loaded, the next call requests page 3.
        final int page = currentPage + 1;
        AppRequest request = new AppRequest.Build("Custom/Lawyer/List.ashx")
                .addParam("Cid", communityID + "")
                .addParam("Pages", page + "")
                .create();
        new HttpFormFuture.Builder(getApplicationContext())
                .setData(request).setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult result) {
                        AppResponse response = result.getAttach();
                        // Stops the pull-to-refresh spinner on any response, including error
                        // statuses; onException stops it as well.
                        refreshLayout.setRefreshing(false);
                        // Status 0 means success; the rows come from the response's results list.
                        if (response.Status == 0) {
                            List<Laywer> lawyerlist = response.resultsToList(Laywer.class);
                            // Page 1 replaces the list, so clearing first keeps a refresh from
                            // duplicating rows.
                            if (page == 1) {
                                laywers.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // For example, 7 rows sets currentPage to -1 and leaves loadState at
                            // 1. A full 10 rows on page 3 sets currentPage to 3, and
                            // showLoadingFooter sets loadState to 0.
                            if (lawyerlist.size() < 10) {
                                currentPage = -1;
                                loadState = 1;
                                if (footerHolder != null) {
                                    footerHolder.loadingIcon.clearAnimation();
                                    footerHolder.loadingIcon.setVisibility(View.GONE);
                                    footerHolder.loadingText.setText(R.string.no_more);
                                }
                            } else {
                                currentPage = page;
                                showLoadingFooter();
                            }
                            // Inserts after the existing data rows; the notification adds the
                            // header offset.
                            int originSize = laywers.size();
                            // With one header and 20 rows present, 10 new rows are reported as
                            // inserted at positions 21 to 30.
                            laywers.addAll(lawyerlist);
                            adapter.notifyItemRangeInserted(originSize + adapter.headerCount, lawyerlist.size());
                        } else {
                            // A non-zero status leaves the list and currentPage unchanged and
                            // shows the server's message.
                            AppUtils.showToast(ShequLaywersActivity.this, response.Message);
                        }
                    }

                    @Override
                    public void onException(AgnettyResult result) {
                        // On a network failure the spinner stops and paging is re-enabled so the
                        // page can be requested again.
                        refreshLayout.setRefreshing(false);
                        showLoadingFooter();
                        AppUtils.showToastRes(ShequLaywersActivity.this, R.string.network_exception_message);
                    }
                }).execute();
    }

    /**
     * Stops the spinner but keeps the icon and loading text visible, and sets loadState to 0 so
     * another page request may start.
     */
    public final void showLoadingFooter() {
        loadState = 0;
        if (footerHolder != null) {
            footerHolder.loadingIcon.clearAnimation();
            footerHolder.loadingIcon.setVisibility(View.VISIBLE);
            footerHolder.loadingText.setText("正在加载...");
        }
    }

    public class SpaceDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        /**
         * The gap is given in dp and converted to pixels once, here.
         */
        public SpaceDecoration(int space) {
            this.spacing = AppUtils.dpToPx(space);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            boolean isHeader = (adapter.headerCount > 0 && position < adapter.headerCount);
            // With one header, position 0 (header) gets no gap and position 1 gets none either.
            // Positions 2 and up get spacing above them, and the footer gets none.
            if (!isHeader && !adapter.isFooter(position)) {
                //紧跟在header后面的第一个item不设置顶部spacing
                if (position != adapter.headerCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Position layout is header rows, then one row per lawyer, then footer rows. View types are 0
     * for the header, 1 for a lawyer and 2 for the footer.
     */
    public class LaywerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public int headerCount = 1;
        public int footerCount = 1;

        @Override
        public int getItemCount() {
            // For example, 5 lawyers with one header and one footer gives 7 items.
            return headerCount + laywers.size() + footerCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (headerCount > 0 && position < headerCount) {
                return 0;
            }
            if (isFooter(position)) {
                return 2;
            }
            return 1;
        }

        public boolean isFooter(int position) {
            // Any position at or past headerCount + laywers.size() counts as footer; with 5
            // lawyers and one header, that is position 6.
            return footerCount > 0 && position >= headerCount + laywers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new HeaderHolder(headerView);
            } else if (viewType == 2) {
                // Keeps the footer holder so loadPage and showLoadingFooter can update the
                // footer's icon and text.
                footerHolder = new FooterHolder(footerView);
                return footerHolder;
            } else if (viewType == 1) {
                View itemView = View.inflate(ShequLaywersActivity.this, R.layout.laywer_list_item, null);
                // The adapter handles clicks on each lawyer row; the row's Laywer comes from the
                // tag set in onBindViewHolder.
                itemView.setOnClickListener(this);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LaywerHolder(itemView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LaywerHolder) {
                LaywerHolder laywerHolder = (LaywerHolder) holder;
                // Subtracting headerCount turns the adapter position into a list index; position 1
                // maps to laywers.get(0).
                Laywer laywer = laywers.get(position - headerCount);
                AppUtils.glideWith(ShequLaywersActivity.this).load(laywer.PicPath).placeholder(R.mipmap.pic_laywer).transform(new CenterCrop(), new RoundedCornerTransform(4)).error(R.mipmap.pic_laywer).into(laywerHolder.image);
                laywerHolder.nameText.setText(laywer.FullName);
                laywerHolder.projectText.setText(laywer.Project);
                laywerHolder.companyText.setText(laywer.CompanyName);
                // An IsSc value of 1 shows the collect icon; any other value hides it.
                laywerHolder.collectIcon.setVisibility(laywer.IsSc == 1 ? View.VISIBLE : View.GONE);
                laywerHolder.itemView.setTag(laywer);
            }
        }

        @Override
        public void onClick(View v) {
            Laywer laywer = (Laywer) v.getTag();
            Intent intent = new Intent(ShequLaywersActivity.this, LaywerDetailActivity_.class);
            intent.putExtra("LsUid", laywer.LsUid);
            intent.putExtra("hasResult", hasResult);
            // Request code 1 is the one handled in ShequLaywersActivity_.onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Subscribe
    public void onEvent(LaywerDetail laywerDetail) {
        for (Laywer laywer : laywers) {
            if (laywer.LsUid == laywerDetail.LsUid && laywer.IsSc != laywerDetail.IsSc) {
                laywer.IsSc = laywerDetail.IsSc;
                int index = laywers.indexOf(laywer);
                // The list index is shifted by headerCount to reach the adapter position.
                adapter.notifyItemChanged(index + adapter.headerCount);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a Lawfirm tag are ignored.
        Lawfirm lawfirm = (Lawfirm) v.getTag();
        if (lawfirm == null) {
            return;
        }
        Intent intent = new Intent(this, LawfirmDetailActivity_.class);
        // Passed as the serializable "lawfirm" extra that LawfirmDetailActivity_ reads before
        // showing its views.
        intent.putExtra("lawfirm", lawfirm);
        startActivityForResult(intent, 1);
    }

}
