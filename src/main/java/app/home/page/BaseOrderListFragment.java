/*
 * Shows one site tab's orders as a paged, swipe-refreshable list. loadData requests the page after
 * pageIndex with the site's Stat, replaces or appends orders, marks the end when fewer than ten
 * rows come back, and reports the count from the reply's Message to a parent implementing
 * OrderUpdateListener. loadState and pageIndex together drive the footer through showFooter, which
 * runs around each request and whenever the adapter binds the footer row. context, refreshLayout
 * and adapter must be set before a reply arrives, as the callbacks use them unchecked.
 */
package app.home.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.OrderSite;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity_;

import java.util.ArrayList;
import java.util.List;

import app.fragment.base.BaseFragment;
import app.upload.holder.EmptyViewHolder;
import app.util2.AppUtils;

/**
 * 需求列表页: the orders of one site tab (the Stat of the parent's site at this page's position),
 * ten a page from Custom/Requires/List.ashx. Message of the reply is the tab's count, handed to the
 * parent page. pageIndex is the last page loaded (0 none, -1 all loaded); loadState 0 idle,
 * 1 loading, 2 failed.
 */
public class BaseOrderListFragment extends BaseFragment {

    /**
     * Marker for the load-more holder (LoadMoreListener).
     */
    public interface OnLoadMoreListener {
    }

    /**
     * The page holding the site tabs; told the count of a site after each load.
     */
    public interface OrderUpdateListener {
        /**
         * stat is the site's Stat value and count the number parsed from the reply's Message.
         */
        void updateSiteCount(int stat, int count);
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public Context context;
    public int position;
    public View footerView;
    public OrderAdapter adapter;
    public OnLoadMoreListener loadMoreListener;
    /**
     * loadData asks for pageIndex + 1, so only 0 leads to page 1 and a cleared list.
     */
    public int pageIndex = 0;
    /**
     * Set only by loadData: 1 before the request, then 0 or 2 when it ends; read by showFooter.
     */
    public int loadState = 0;
    /**
     * Skips the next bottom-reached event (EndlessScrollListener clears it). Left false: the first
     * layout comes while page 1 loads (loadState 1), and every later arrival at the bottom, a
     * swipe or a page that leaves the list there, asks for the next page.
     */
    public boolean skipLoadMore = false;
    /**
     * Shared with the adapter; replaced only when page 1 returns, otherwise appended to.
     */
    public List<OrderInfo> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept across view re-creation, so the list and its state
        // survive.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        // A kept view may still sit in its old container; removing it first lets it be returned
        // without the already-has-a-parent error.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        contentView = null;
        super.onDestroy();
    }

    /**
     * The site of this page, or null before the parent has its sites.
     */
    public final OrderSite getSite() {
        Fragment parent = getParentFragment();
        // Only an OrderSiteFragment parent supplies sites; the index check gives null while there
        // are too few, e.g. position 3 with two sites.
        if (parent instanceof OrderSiteFragment) {
            List<OrderSite> sites = ((OrderSiteFragment) parent).sites;
            if (sites != null && position < sites.size()) {
                return sites.get(position);
            }
        }
        return null;
    }

    /**
     * Loads the page after pageIndex (page 1 after a refresh).
     */
    public final void loadData() {
        // With pageIndex 0 this is page 1; after two pages it is page 3.
        final int nextPage = pageIndex + 1;
        final OrderSite site = getSite();
        // Set before showFooter so the footer shows loading straight away.
        loadState = 1;
        showFooter();
        AppRequest.Build build = new AppRequest.Build("Custom/Requires/List.ashx")
                .addParam("Pages", "" + nextPage);
        // Without a site no Stat is sent, and the count is later not reported.
        if (site != null) {
            build.addParam("Stat", "" + site.Stat);
        }
        new HttpFormFuture.Builder(context)
                .setTag("custom_order_list_" + position)
                .setData(build.create())
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult result) {
                        // Stops the swipe spinner whether or not the reply succeeded.
                        refreshLayout.setRefreshing(false);
                        AppResponse response = result.getAttach();
                        // Status 0 is success; any other status shows the reply's Message as a
                        // toast and marks the load failed.
                        if (response.Status == 0) {
                            loadState = 0;
                            List<OrderInfo> list = response.resultsToList(OrderInfo.class);
                            // nextPage is fixed at call time, so a reply to page 1 replaces the
                            // list even if pageIndex changed meanwhile.
                            if (nextPage == 1) {
                                orders.clear();
                            }
                            orders.addAll(list);
                            // Fewer than 10 rows: the last page.
                            pageIndex = list.size() < 10 ? -1 : nextPage;
                            // Notified after pageIndex is set, so the adapter sees the final
                            // state: no orders with pageIndex -1 turns the list into one empty
                            // row.
                            adapter.notifyDataSetChanged();
                            Fragment parent = getParentFragment();
                            if (site != null && parent instanceof OrderUpdateListener) {
                                // A Message that is not a number is only logged; the list update
                                // above stands.
                                try {
                                    ((OrderUpdateListener) parent).updateSiteCount(site.Stat, Integer.parseInt(response.Message));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadState = 2;
                            AppUtils.showToast(context, response.Message);
                        }
                        // After success with more pages to come, loadState 0 with pageIndex not -1
                        // falls through to the loading look.
                        showFooter();
                    }

                    @Override
                    public void onException(AgnettyResult result) {
                        // pageIndex is left as it was, so a retry asks for the same page.
                        refreshLayout.setRefreshing(false);
                        loadState = 2;
                        showFooter();
                    }
                }).execute();
    }

    public static void reload(BaseOrderListFragment fragment) {
        fragment.loadData();
    }

    /**
     * Shows the load state in the footer: loading, no more, or failed with a tap to retry.
     */
    public final void showFooter() {
        // Before the footer view exists there is nothing to update; the state shows once the
        // adapter binds the footer.
        if (footerView == null) {
            return;
        }
        ImageView image = footerView.findViewById(R.id.image);
        TextView text = footerView.findViewById(R.id.text);
        // Cleared first so only the failed state leaves the text tappable.
        text.setOnClickListener(null);
        if (loadState == 2) {
            image.setVisibility(View.GONE);
            text.setText("加载失败，点击重新加载！");
            text.setOnClickListener(new ReloadClickListener(this));
        } else if (loadState == 0 && pageIndex == -1) {
            image.setVisibility(View.GONE);
            text.setText(R.string.no_more);
        } else {
            image.setVisibility(View.VISIBLE);
            text.setText("正在加载...");
        }
    }

    /**
     * Order rows, then the footer; once everything is loaded and there is no order, the empty view.
     */
    public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public boolean isEmpty() {
            // Empty only once loading has ended with no rows, so a first load still shows the
            // footer, not the empty view.
            return orders.isEmpty() && pageIndex == -1;
        }

        @Override
        public int getItemCount() {
            // E.g. 12 orders give 13 rows, the last being the footer; the empty case gives 1.
            return isEmpty() ? 1 : orders.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isEmpty()) {
                return 2;
            }
            // Types: 0 order, 1 footer, 2 empty.
            return position < orders.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.hub_order_list_item, parent, false);
                view.setOnClickListener(this);
                return new OrderViewHolder(view);
            } else if (viewType == 1) {
                // Every footer holder wraps the same footerView, so it is taken off any earlier
                // parent first.
                ViewGroup old = (ViewGroup) footerView.getParent();
                if (old != null) {
                    old.removeView(footerView);
                }
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_empty, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OrderViewHolder) {
                OrderInfo order = orders.get(position);
                OrderViewHolder h = (OrderViewHolder) holder;
                h.productView.setText(order.TypeName);
                h.statusView.setText(order.mStatName);
                h.desView.setText(order.Contents);
                h.numberView.setText("订单号：" + order.Number);
                h.timeView.setText(order.AddTime);
                // The tag carries the order to onClick.
                h.itemView.setTag(order);
            } else if (!(holder instanceof EmptyViewHolder)) {
                // Binding the footer refreshes its text for the current load state.
                showFooter();
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the order set when bound; its ID goes to the detail screen as the "ID"
            // extra.
            OrderInfo order = (OrderInfo) v.getTag();
            Intent intent = new Intent(context, OrderDetailActivity_.class);
            intent.putExtra("ID", order.ID);
            startActivity(intent);
        }
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView productView;
        public TextView statusView;
        public TextView desView;
        public TextView numberView;
        public TextView timeView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            productView = itemView.findViewById(R.id.productValue);
            statusView = itemView.findViewById(R.id.statusValue);
            desView = itemView.findViewById(R.id.desValue);
            numberView = itemView.findViewById(R.id.orderNumberValue);
            timeView = itemView.findViewById(R.id.orderTimeValue);
        }
    }

    /**
     * Space of the given dp above every row but the first.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public SpaceItemDecoration(int spaceDp) {
            // Converted once, so offsets are in pixels.
            space = AppUtils.dpToPx(spaceDp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no top space, so the first row sits flush; -1 (no position) gets
            // none either.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = space;
            }
        }
    }
}
