/*
 * Shows the user's collected lawyers as a paged list with a footer row that reports the loading
 * state, removing lawyers whose collection flag was cleared elsewhere. loadPage requests the next
 * page, merges the result into the shared laywers list and refreshes the adapter, which maps list
 * positions to header, lawyer, footer or empty rows. The field loadState and the footerHolder
 * reference are shared between the adapter and the static show methods. A state can be set before
 * the footer row exists, and binding the footer replays it. Detail-screen changes arrive as
 * LaywerDetail events through EventBus, so the activity must be registered between onCreate and
 * onDestroy.
 */
package com.alririx.shangfayun.ui.activity.personal;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener2.CollectionLawyersButtonListener;
import app.ui.widget.transform.RoundedCornerTransform;
import app.upload.holder.EmptyViewHolder;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Laywer;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的收藏-收藏的律师列表
 */
public class CollectionLaywersActivity extends BaseActivity {

    /**
     * 标题栏
     */
    public TextView titleText;

    /**
     * 返回按钮
     */
    public TextView backButton;

    /**
     * 律师列表
     */
    public RecyclerView listView;

    /**
     * Adapter
     */
    public LaywerAdapter adapter;

    /**
     * 加载更多监听器
     */
    public LoadMoreListener loadMoreListener;

    /**
     * Footer View
     */
    public View footerView;

    /**
     * Footer Holder
     */
    public FooterHolder footerHolder;

    /**
     * 当前已加载的页码
     */
    public int currentPage = 0;

    /**
     * 数据集合
     */
    public List<Laywer> laywers = new ArrayList<Laywer>();

    /**
     * 加载状态，-1 没有更多，0 待机，1 正在加载，2 加载失败
     */
    public int loadState = 0;

    /**
     * 是否还有更多数据
     */
    public boolean hasMore = true;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering pairs with the register in onCreate, so a destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LaywerDetail laywer){
        // Finds the lawyer with the same LsUid and copies the new collection flag onto it. The
        // list is not refreshed here; onResume removes lawyers whose flag became 0 when the user
        // comes back.
        for (Laywer entry : laywers) {
            if (entry.LsUid == laywer.LsUid) {
                // The loop stops only after an actual change, so an entry that already matches
                // lets the search go on.
                if (entry.IsSc != laywer.IsSc) {
                    entry.IsSc = laywer.IsSc;
                    break;
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        boolean isChange = false;
        // Iterator.remove is used because removing through the list while looping over it would
        // throw ConcurrentModificationException.
        if(laywers!=null&&!laywers.isEmpty()) {
            /** 判断是否还收藏，已经取消收藏的，就不显示 */
            for (Iterator<Laywer> iter = laywers.iterator(); iter.hasNext(); ) {
                Laywer laywer = iter.next();
                if(laywer.IsSc==0) {
                    iter.remove();
                    isChange = true;
                }
            }
            // The adapter is refreshed only if something was removed, which avoids a full rebind
            // on every resume.
            if(isChange){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载下一页数据
     */
    public final void loadPage() {
        // Sets loadState to 1 before the request, so a footer bound while the request is running
        // shows the spinner.
        showLoadingAnimation();

        // The page number is one past the last fully loaded page. For example, after currentPage 2
        // the request asks for page 3.
        final int page = this.currentPage + 1;
        AppRequest request = new AppRequest.Build("Custom/Users/LawyerList.ashx")
                .addParam("Pages", page + "")
                .create();

        HttpFormFuture.Builder builder = new HttpFormFuture.Builder(this);
        builder.setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult agnettyResult) {
                dismissProgress();

                AppResponse response = agnettyResult.getAttach();
                // A Status of 0 is treated as success. Any other status goes to the error footer,
                // just like a thrown exception.
                if (response.Status == 0) {
                    List<Laywer> pageLaywers = response.resultsToList(Laywer.class);
                    // The first page replaces the list instead of appending to it.
                    if (page == 1) {
                        laywers.clear();
                    }
                    // A page size of 10 is assumed. For example, 7 results set currentPage to -1
                    // and show "no more", while 10 results store the page and reset the footer to
                    // idle for the next scroll.
                    if (pageLaywers.size() < 10) { // 已加载完毕，此次加载的分页不满足10条数据
                        currentPage = -1;
                        showNoMore(CollectionLaywersActivity.this);
                    } else {
                        currentPage = page;
                        showLoading(CollectionLaywersActivity.this);
                    }
                    for (Laywer pageLaywer : pageLaywers) {
                        // Rows already in the list are skipped, using Laywer's equals, so an
                        // overlapping page adds no duplicates.
                        if (!laywers.contains(pageLaywer)) {
                            laywers.add(pageLaywer);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showLoadError(CollectionLaywersActivity.this);
                }
            }

            @Override
            public void onException(AgnettyResult agnettyResult) {
                // Failures leave currentPage unchanged, so a retry requests the same page again.
                showLoadError(CollectionLaywersActivity.this);
            }
        }).execute();
    }


    /**
     * 自定义间距
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Stored in pixels; the constructor converts from dp, so 12 becomes AppUtils.dpToPx(12).
         */
        public int spacing;

        /**
         * The value is given in dp and stored in pixels.
         */
        public SpacingDecoration(int spacing) {
            this.spacing = AppUtils.dpToPx(spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every lawyer row gets bottom spacing except the last one, and headers and the footer
            // get none. For example, with no header and 3 lawyers, positions 0 and 1 get spacing,
            // position 2 is last (2+1 == 0+3), and position 3 is the footer.
            int position = parent.getChildAdapterPosition(view);
            boolean isHeader = adapter.headerCount > 0 && position < adapter.headerCount;
            boolean isFooter = adapter.isFooterPosition(position);
            boolean isLast = position + 1 == adapter.headerCount + adapter.getDataCount();
            if (!isHeader && !isFooter && !isLast) {
                outRect.bottom = spacing;
            }
        }

    }

    /**
     * 表头
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(null);
        }
    }

    /**
     * LayWer Item ViewHolder
     */
    public class LaywerHolder extends RecyclerView.ViewHolder {

        /**
         * 图像
         */
        public ImageView laywerImage;

        /**
         * 律师姓名
         */
        public TextView nameText;

        /**
         * 擅长领域
         */
        public TextView projectText;

        /**
         * 单位
         */
        public TextView companyText;

        /**
         * 收藏图标
         */
        public ImageView iconImageView;

        /**
         * 构造器
         */
        public LaywerHolder(View itemView) {
            super(itemView);
            // Looks up the row views once so that onBindViewHolder does not search the layout
            // again on every bind.
            laywerImage = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.text1);
            projectText = (TextView) itemView.findViewById(R.id.text2);
            companyText = (TextView) itemView.findViewById(R.id.text3);
            iconImageView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Turns the laywers list into rows in this order: headerCount headers, one row per lawyer,
     * then footerCount footer rows. When the list is empty it shows a single empty-state row
     * instead.
     */
    public class LaywerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        /**
         * 表头视图元素的数量
         */
        public int headerCount = 0;

        /**
         * 尾部视图元素的数量（现阶段是 1个）
         */
        public int footerCount = 1;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
            } else if (holder instanceof LaywerHolder) {
                LaywerHolder laywerHolder = (LaywerHolder) holder;
                // Header rows come first, so the data index is the position minus headerCount.
                Laywer laywer = laywers.get(position - headerCount);

                AppUtils.glideWith(CollectionLaywersActivity.this).load(laywer.PicPath)
                        .placeholder(R.mipmap.pic_laywer).transform(new CenterCrop(), new RoundedCornerTransform(4))
                        .error(R.mipmap.pic_laywer).into(laywerHolder.laywerImage);
                laywerHolder.nameText.setText(laywer.FullName);
                laywerHolder.projectText.setText(laywer.Project);
                laywerHolder.companyText.setText(laywer.CompanyName);
                laywerHolder.iconImageView.setVisibility(laywer.IsSc == 1?View.VISIBLE:View.GONE);

                // The bound lawyer is stored on the row so that onClick can read it back without
                // tracking positions.
                laywerHolder.itemView.setTag(laywer);
            } else if (holder instanceof FooterHolder) {
                // The footer holder can be created after loadPage has already set a state, so
                // binding reapplies the current loadState to the footer views.
                switch (loadState) {
                    case -1:
                        showNoMore(CollectionLaywersActivity.this);
                        break;
                    case 1:
                        showLoadingAnimation();
                        break;
                    case 2:
                        showLoadError(CollectionLaywersActivity.this);
                        break;
                    case 0:
                        showLoading(CollectionLaywersActivity.this);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                viewHolder = new HeaderHolder(null);
            } else if (viewType == 2) {
                // Stored on the activity so the static show methods can update the footer. The
                // single footerView inflated by the activity is reused here.
                footerHolder = new FooterHolder(footerView);
                viewHolder = footerHolder;
            } else if (viewType == 1) {
                View itemView = View.inflate(CollectionLaywersActivity.this, R.layout.laywer_list_item, null);
                itemView.setOnClickListener(this);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)); // 填充父容器
                viewHolder = new LaywerHolder(itemView);
            }else if (viewType == 3) {
                View itemView = View.inflate(CollectionLaywersActivity.this, R.layout.list_item_empty, null);
                viewHolder = new EmptyViewHolder(itemView);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // The empty check comes first, so an empty list yields only type 3 and no header or
            // footer. Types are 0 for a header, 1 for a lawyer, 2 for the footer and 3 for the
            // empty row.
            boolean isEmpty = isListEmpty() && position == 0;
            if (isEmpty) {
                return 3;
            }
            boolean isHeader = headerCount > 0 && position < headerCount;
            if (isHeader) {
                return 0;
            }
            if (isFooterPosition(position)) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * 是否为尾部
         */
        public boolean isFooterPosition(int position) {
            // Any position past the headers and data rows counts as the footer. For example, with
            // 5 lawyers and no header, position 5 is the footer and the total count is 6.
            return footerCount > 0 && position >= headerCount + getDataCount();
        }

        @Override
        public int getItemCount() {
            if (isListEmpty()) {
                // An empty list reports exactly one row, the empty view, so no footer is shown
                // until data arrives.
                return 1;
            }
            return headerCount + getDataCount() + footerCount;
        }

        /**
         * 获取数据集合的长度
         */
        public int getDataCount() {
            return laywers.size();
        }

        /**
         * 判断列表是否为空
         */
        public boolean isListEmpty() {
            return laywers == null || laywers.isEmpty();
        }

        @Override
        public void onClick(View v) {
            // The Laywer is read from the tag set in onBindViewHolder, and its LsUid tells the
            // detail screen which lawyer to open.
            Laywer Laywer = (Laywer) v.getTag();
            // 跳转律师详情
            Intent intent = new Intent(CollectionLaywersActivity.this,LaywerDetailActivity_.class);
            intent.putExtra("LsUid",Laywer.LsUid);
            startActivity(intent);
        }
    }

    /**
     * Footer List Item ViewHolder
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        /**
         * 加载图标
         */
        public ImageView loadingIcon;

        /**
         * 加载提示文字
         */
        public TextView loadingText;

        /**
         * 构造器
         */
        public FooterHolder(View itemView) {
            super(itemView);
            // Looks up the spinner icon and the status text that the show methods change.
            loadingIcon = (ImageView) itemView.findViewById(R.id.image);
            loadingText = (TextView) itemView.findViewById(R.id.text);
        }

    }

    /**
     * 加载更多监听器
     */
    public interface LoadMoreListener {}

    /**
     * 列表项目是否还有更多数据
     */
    public static void showNoMore(final CollectionLaywersActivity activity) {
        // The state is always recorded, even without a footer holder, so a footer created later
        // still shows "no more" when it is bound.
        activity.loadState = -1;
        if (activity.footerHolder != null) {
            activity.footerHolder.loadingIcon.clearAnimation();
            activity.footerHolder.loadingIcon.setVisibility(View.GONE);
            activity.footerHolder.loadingText.setText(R.string.no_more);
        }
    }

    /**
     * 设置列表项将要展示加载中效果
     */
    public static void showLoading(final CollectionLaywersActivity activity) {
        // Sets the idle state, where the icon is visible but not spinning, waiting for the next
        // load to be triggered.
        activity.loadState = 0;
        if (activity.footerHolder != null) {
            activity.footerHolder.loadingIcon.clearAnimation();
            activity.footerHolder.loadingIcon.setVisibility(View.VISIBLE);
            activity.footerHolder.loadingText.setText("正在加载...");
        }
    }

    /**
     * 设置列表项将要展示加载错误效果
     */
    public static void showLoadError(final CollectionLaywersActivity activity) {
        activity.loadState = 2;
        if (activity.footerHolder != null) {
            activity.footerHolder.loadingIcon.clearAnimation();
            activity.footerHolder.loadingIcon.setVisibility(View.GONE);
            activity.footerHolder.loadingText.setText("加载失败，点击重新加载！");
            // Only the error state makes the footer text tappable to retry. showLoadingAnimation
            // removes this listener again.
            activity.footerHolder.loadingText.setOnClickListener(new CollectionLawyersButtonListener(activity));
        }
    }

    /**
     * 开始加载
     */
    public static void startLoad(final CollectionLaywersActivity activity) {
        // A static entry point that lets helpers holding only the activity start the next page
        // load.
        activity.loadPage();
    }

    /**
     * 显示 正在加载
     */
    public final void showLoadingAnimation() {
        loadState = 1;
        if (footerHolder != null) {
            // A linear interpolator keeps the rotation at a steady speed instead of easing in and
            // out on each turn.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            footerHolder.loadingIcon.startAnimation(anim);
            footerHolder.loadingIcon.setVisibility(View.VISIBLE);
            footerHolder.loadingText.setText("正在加载...");
            // Removing the retry listener stops taps during a running load from starting a second
            // request.
            footerHolder.loadingText.setOnClickListener(null);
        }
    }
}
