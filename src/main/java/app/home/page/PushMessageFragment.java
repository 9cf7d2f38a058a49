/*
 * Shows the user's push messages as a paged list with pull-to-refresh, an end-of-list footer and
 * unread markers. loadPage requests the next page and appends the reply to messages, marking a day
 * label wherever the day changes. It moves the footer between loading, idle, end and error states
 * through loadState and loadingHolder. The adapter reads messages and loadState, while the scroll,
 * refresh and retry listeners call back into loadPage or reload. Tapping a row marks it read on
 * the server and opens its Url as a web page or an in-app screen. EventBus events trigger a
 * reload, either at once or at the next onResume.
 */
package app.home.page;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.android.agnetty.utils.StringUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.PushMessage;
import com.alririx.shangfayun.pojo.event.ClickMessageEvent;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.event.NewMessageEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.HomeActivity;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaishuActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.GuwenActivity_;
import com.alririx.shangfayun.ui.activity.main.FuyiActivity_;
import com.alririx.shangfayun.ui.activity.main.PufaListActivity_;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;
import com.alririx.shangfayun.ui.activity.main.ShipinActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity_;
import com.alririx.shangfayun.ui.activity.main.YuanzhuActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity_;

import app.badge.BadgeUtil;
import app.util2.AppUtils;
import app.fragment.base.BaseFragment;
import app.upload.holder.EmptyViewHolder;
import app.ui.widget.transform.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的消息
 */
public class PushMessageFragment extends BaseFragment {


    /**
     * Owning activity, set during the subclass's first setup and cleared in onDestroy; it is the
     * context for inflation, image loading, requests and navigation.
     */
    public HomeActivity activity;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout; //消息列表刷新器

    public RecyclerView recyclerView;
    public PushMessageAdapter adapter;
    /**
     * Same SwipeRefreshLayout as refreshLayout once the subclass sets it up; loadPage stops the
     * spinner through this field.
     */
    public SwipeRefreshLayout refreshView;
    /**
     * Single footer view inflated by the subclass; the adapter wraps it in the one
     * LoadingViewHolder.
     */
    public View footerView;

    /**
     * Assigned when the adapter creates the footer row and null before that, so each show method
     * checks it and otherwise only records loadState.
     */
    public LoadingViewHolder loadingHolder;
    /**
     * Rows in display order; with headerCount at 0, a list index equals its adapter position.
     */
    public List<PushMessage> messages = new ArrayList<>();
    /**
     * Last page loaded: 0 before any load or after reload, n after page n came back full, and -1
     * once a short page showed there are no more.
     */
    public int page = 0;
    /**
     * Footer state: -1 no more pages, 0 idle and ready to load more, 1 request running, 2 failed
     * and waiting for a tap.
     */
    public int loadState = 0;

    /**
     * Cleared by ScrollLoadListener the first time the list sits at the bottom; load-more only
     * fires after that.
     */
    public boolean initialScroll = true;
    /**
     * Set by PushMessageScreen to a LoadMoreBridge; ScrollLoadListener casts it back to that type
     * to call loadPage.
     */
    public LoadMoreCallback loadMoreCallback;
    /**
     * Set by events when a reload can wait; onResume consumes it.
     */
    public boolean reloadOnResume = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events that arrive while the view is
        // torn down still set reloadOnResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the list, adapter and scroll
        // position survive.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_page2, container, false);
        }

        // A reused view may still be attached to the old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        activity = null;
        contentView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each flagged reload runs only once.
        if (reloadOnResume) {
            reloadOnResume = false;
            reload();
        }
    }

    public class PushMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView; //标题
        public TextView timeView; //时间
        public TextView descView; //详情
        public ImageView headerImage;
        public View unreadFlag;

        public PushMessageViewHolder(View itemView) {
            super(itemView);

            // Inflating with a null parent leaves no layout params, so the row is set here to full
            // width and content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            headerImage=(ImageView) itemView.findViewById(R.id.headerImage);
            titleView = (TextView) itemView.findViewById(R.id.titleValue);
            timeView = (TextView) itemView.findViewById(R.id.timeValue);
            descView = (TextView) itemView.findViewById(R.id.desText);
            unreadFlag = itemView.findViewById(R.id.unReadFlag);
        }
    }

    /**
     * Row that starts a new day (view type 3): the same fields as a plain row, plus the day label.
     */
    public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView dayLabel;
        public ImageView headerImage;
        public TextView titleView; //标题
        public TextView timeView; //时间
        public TextView descView; //详情
        public View unreadFlag;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dayLabel = (TextView) itemView.findViewById(R.id.timeLabel);

            headerImage=(ImageView) itemView.findViewById(R.id.headerImage);
            titleView = (TextView) itemView.findViewById(R.id.titleValue);
            timeView = (TextView) itemView.findViewById(R.id.timeValue);
            descView = (TextView) itemView.findViewById(R.id.desText);
            unreadFlag = itemView.findViewById(R.id.unReadFlag);
        }
    }

    /**
     * Footer row with a spinner image and a status text; the show methods change both.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView statusText;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            statusText = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(null);

        }
    }


    /**
     * 消息列表Adapter
     */
    public class PushMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        /**
         * No header rows are used; positions below headerCount would map to view type 0.
         */
        public int headerCount = 0;
        /**
         * One footer row follows the messages whenever the list is non-empty.
         */
        public int footerCount = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // View types come from getItemViewType: 0 header, 1 plain row, 2 footer, 3 row with
            // day label, 4 empty view.
            if (viewType == 0) {

                viewHolder = new PlaceholderViewHolder(null);

            } else if (viewType == 2) {
                // The footer holder is stored in the fragment so that state changes can update it
                // outside binding.
                viewHolder = loadingHolder = new LoadingViewHolder(footerView);

            } else if (viewType == 1) {
                View view = View.inflate(activity, R.layout.push_message_list_item, null);
                // The adapter itself handles row clicks and finds the message through the tag set
                // during binding.
                view.setOnClickListener(this);
                viewHolder = new PushMessageViewHolder(view);
            } else if (viewType == 3) {
                View view = View.inflate(activity, R.layout.push_message_list_title_item, null);
                view.setOnClickListener(this);
                viewHolder = new DateHeaderViewHolder(view);
            } else if (viewType == 4) {
                View view = View.inflate(activity, R.layout.list_item_empty, null);
                viewHolder = new EmptyViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof PushMessageViewHolder) {

                PushMessage pushMessage = getItem(position);

                PushMessageViewHolder viewHolder = (PushMessageViewHolder) holder;
                viewHolder.titleView.setText(pushMessage.Title);
                viewHolder.timeView.setText(pushMessage.Btime);
                viewHolder.descView.setText(pushMessage.Make);

                viewHolder.itemView.setTag(pushMessage);

                // IsLook 0 means unread; onClick sets it to 1 locally, so a later rebind hides the
                // dot without a reload.
                viewHolder.unreadFlag.setVisibility(pushMessage.IsLook == 0 ? View.VISIBLE : View.GONE);
                //set image

                AppUtils.glideWith(activity).load(pushMessage.PicPath).placeholder(R.mipmap.img_loading)
                        .error(R.mipmap.img_loading).transform(new CenterCrop(),new RoundedCornerTransform(4)).into(viewHolder.headerImage);

            } else if (holder instanceof DateHeaderViewHolder) {
                PushMessage pushMessage = getItem(position);

                DateHeaderViewHolder viewHolder = (DateHeaderViewHolder) holder;
                // dayStr holds the row's Btime: the first hyphen becomes 年, the second becomes 月,
                // and 日 is appended, giving a year-month-day label.
                viewHolder.dayLabel.setText(pushMessage.dayStr.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
                viewHolder.titleView.setText(pushMessage.Title);
                viewHolder.timeView.setText(pushMessage.Btime);
                viewHolder.descView.setText(pushMessage.Make);

                viewHolder.itemView.setTag(pushMessage);

                viewHolder.unreadFlag.setVisibility(pushMessage.IsLook == 0 ? View.VISIBLE : View.GONE);
                //set image

                AppUtils.glideWith(activity).load(pushMessage.PicPath).placeholder(R.mipmap.img_loading)
                        .error(R.mipmap.img_loading).transform(new CenterCrop(),new RoundedCornerTransform(4)).into(viewHolder.headerImage);

            } else if (holder instanceof LoadingViewHolder) {
                //检查loading状态
                if (loadState == -1) {
                    // Rebinding the footer replays the stored loadState, so a state set while the
                    // footer was off screen or not yet created still shows; each branch writes the
                    // same value back to loadState.
                    showEnd(PushMessageFragment.this);
                } else if (loadState == 0) {
                    showLoading(PushMessageFragment.this);
                } else if (loadState == 1) {
                    showLoadingAnimation();
                } else if (loadState == 2) {
                    showError(PushMessageFragment.this);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list shows only the empty view.
            if (isEmpty() && position == 0) {
                return 4;

            } else if (headerCount > 0 && position < headerCount) {
                return 0;
            } else if (isFooter(position)) {
                return 2;
            } else {
                // A row carries dayStr only when loadPage found that it starts a new day, and that
                // choice selects view type 3 or 1.
                PushMessage pushMessage = getItem(position);
                if (!TextUtils.isEmpty(pushMessage.dayStr)) {
                    return 3;
                }
                return 1;
            }
        }

        @Override
        public int getItemCount() {

            // There is no footer while the list is empty; for example, 10 messages give 11 items,
            // with the footer at position 10.
            if (isEmpty()) {
                return 1;
            }
            return headerCount + messages.size() + footerCount;
        }

        public boolean isFooter(int pos) {
            // Any position past the messages counts as footer; with a single footer that position
            // is exactly headerCount + messages.size().
            return footerCount > 0 && pos >= headerCount + messages.size();
        }

        public final PushMessage getItem(int pos) {
            // Header rows are subtracted to get the list index, so callers must not pass the
            // footer or empty-view position.
            int index = pos - headerCount;
            return messages.get(index);
        }


        public boolean isEmpty() {
            return (messages == null || messages.isEmpty());
        }

        @Override
        public void onClick(View v) {

            Object tag = v.getTag();
            if (tag != null) {
                //打开链接
                PushMessage pushMessage = (PushMessage) tag;

                // Only unread messages send a mark-read request, and the flag and dot change at
                // once without waiting for the reply.
                if (pushMessage.IsLook==0) {
                    pushMessage.IsLook=1;

                    PushMessageFragment.markRead(PushMessageFragment.this, pushMessage.ID);

                    View unreadFlag = v.findViewById(R.id.unReadFlag);
                    unreadFlag.setVisibility(View.GONE);
                }

                // The link opens whether or not the message was unread; an empty Url does nothing.
                PushMessageFragment.openLink(PushMessageFragment.this, pushMessage.Url);
            }
        }
    }

    /**
     * 查询消息列表
     */
    public final void loadPage() {
        // Sets loadState to 1 first, which keeps ScrollLoadListener from starting a second request
        // and removes the retry click when the footer exists.
        showLoadingAnimation();

        // With page 0 after a reload this asks for page 1, and with page 3 it asks for page 4;
        // page itself changes only when a reply succeeds.
        final int nextPage = page + 1;

        AppRequest parameter = new AppRequest.Build("Custom/Push/List.ashx")
                .addParam("Pages", "" + nextPage)
                .create();

        // The tag lets PushRefreshListener find and cancel this request while it runs.
        new HttpFormFuture.Builder(activity)
                .setTag("custom_push_list")
                .setData(parameter)
                .setListener(new AgnettyFutureListener() {

                    @Override
                    public void onComplete(AgnettyResult result) {

                        // The old list is cleared only when new data arrives, so a failed
                        // refresh keeps it visible.
                        if (nextPage == 1) {
                            // A first-page request is the one that can follow a pull-to-refresh,
                            // so it stops the spinner; later pages leave it alone.
                            refreshView.setRefreshing(false);
                        }

                        AppResponse response = result.getAttach();

                        // Status 0 marks success, and Message then carries the unread count for
                        // the badge.
                        if (response.Status == 0) {

                            //设置badge数量
                            try {
                                int msgCount = Integer.parseInt(response.Message);
                                BadgeUtil.setBadgeCount(activity, msgCount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            List<PushMessage> data = response.resultsToList(PushMessage.class);

                            if (nextPage == 1) {
                                PushMessageFragment.this.messages.clear();
                                // Notifying right after the clear keeps the adapter in step before
                                // the range insert below.
                                adapter.notifyDataSetChanged();
                            }

                            // Fewer than 10 rows means the last page: 7 rows set page to -1 and
                            // show the end text, while 10 rows store nextPage and return the
                            // footer to idle so scrolling can fetch more.
                            if (data.size() < 10) {
                                page = -1;

                                showEnd(PushMessageFragment.this);
                            } else {
                                page = nextPage;

                                showLoading(PushMessageFragment.this);
                            }

                            //追加新数据
                            int startIndex = PushMessageFragment.this.messages.size();

                            // Starts from the day of the last dated row already shown, so a page
                            // that continues the same day adds no second label; after a refresh
                            // the list is empty and this stays null.
                            String lastDateStr = null;
                            for (PushMessage m : messages) {
                                if (m.dayStr != null) {
                                    lastDateStr = m.dayStr;
                                }
                            }

                            // A row whose Btime differs from the previous day gets dayStr and
                            // shows a label; Btimes A, A, B give labelled, plain, labelled.
                            // Repeats get dayStr set to null, so a stale value never shows.
                            for (PushMessage it : data) {
                                String dateStr = it.Btime;
                                if (!dateStr.equals(lastDateStr)) {
                                    lastDateStr = dateStr;

                                    it.dayStr = dateStr;
                                } else {
                                    //无需显示了
                                    it.dayStr = null;
                                }

                                PushMessageFragment.this.messages.add(it);
                            }

                            // headerCount is 0, so list indices serve directly as adapter
                            // positions for the insert.
                            adapter.notifyItemRangeInserted(startIndex, data.size());
                        } else {
                            // A non-zero status leaves page unchanged, so a retry tap asks for the
                            // same page again.
                            showError(PushMessageFragment.this);
                        }
                    }

                    @Override
                    public void onException(AgnettyResult result) {


                        // A failed request also ends the spinner for any page and leaves page as
                        // it was for retry.
                        refreshView.setRefreshing(false);
                        showError(PushMessageFragment.this);
                    }
                }).execute();
    }

    public final void reload() {
        // Resetting page makes loadPage ask for page 1, whose reply clears the list.
        page = 0;
        loadPage();
    }

    /**
     * Each show method records loadState even before the footer exists, and onBindViewHolder
     * applies it later.
     */
    public static void showEnd(PushMessageFragment f) {
        f.loadState = -1;

        if (f.loadingHolder != null) {
            f.loadingHolder.image.clearAnimation();
            f.loadingHolder.image.setVisibility(View.GONE);
            f.loadingHolder.statusText.setText(R.string.no_more);
        }
    }

    public static void showLoading(PushMessageFragment f) {
        f.loadState = 0;

        if (f.loadingHolder != null) {
            f.loadingHolder.image.clearAnimation();
            f.loadingHolder.image.setVisibility(View.VISIBLE);
            f.loadingHolder.statusText.setText("正在加载...");
        }
    }

    public static void showError(PushMessageFragment f) {
        f.loadState = 2;

        if (f.loadingHolder != null) {
            f.loadingHolder.image.clearAnimation();
            f.loadingHolder.image.setVisibility(View.GONE);
            f.loadingHolder.statusText.setText("加载失败，点击重新加载！");
            // Only the error state makes the status text clickable; showLoadingAnimation removes
            // the listener again.
            f.loadingHolder.statusText.setOnClickListener(new RetryClickListener(f));
        }
    }

    public final void showLoadingAnimation() {
        loadState = 1;

        if (loadingHolder != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            // A linear interpolator keeps the spinner turning at constant speed.
            animation.setInterpolator(lin);
            loadingHolder.image.startAnimation(animation);
            loadingHolder.image.setVisibility(View.VISIBLE);
            loadingHolder.statusText.setText("正在加载...");
            // Taps during a running request do nothing, so retry cannot start a duplicate request.
            loadingHolder.statusText.setOnClickListener(null);
        }
    }

    /**
     * Repeats loadPage with page unchanged, requesting the page that failed.
     */
    public static void retry(PushMessageFragment f) {
        f.loadPage();
    }

    public static void openLink(PushMessageFragment f, String linkUrl) {

        if (StringUtil.isEmpty(linkUrl))
            return;

        Uri uri = Uri.parse(linkUrl);

        ActivityIntentBuilder builder=null;
        // Any scheme containing http, which also matches https, opens in the in-app web view;
        // other URIs are routed by host.
        if (uri.getScheme() != null && uri.getScheme().toLowerCase().contains("http")) {
            //打开网页链接
            builder=WebViewActivity_.newBuilder(f.activity).extra("url", linkUrl);
        } else {
            String host = uri.getHost();

            String lastSegment = uri.getLastPathSegment();
            if ("home".equalsIgnoreCase(host)) {
                //打开主页
                //app://home/1
                int tabIndex = 0;
                // A missing or non-numeric segment throws here and keeps tab 0.
                try {
                    tabIndex = Integer.parseInt(lastSegment) - 1;
                } catch (Exception e) {

                }

                //切换到对应tab
                f.activity.switchTab(tabIndex);

            } else if ("requires".equalsIgnoreCase(host)) {
                //打开采购
                //app://requires/1
                try {
                    // A bad id is swallowed and nothing opens; this branch and home start their
                    // screen directly and leave builder null.
                    long requireId = Long.parseLong(lastSegment);
                    OrderDetailActivity_.newIntentBuilder(f.activity)
                            .extra("ID", requireId)
                            .start();
                } catch (Exception e) {
                }

            } else if ("pufa".equalsIgnoreCase(host)) {
                //跳转普法列表
                builder= PufaListActivity_.builderForFragment(f);
            } else if ("yuanzhu".equalsIgnoreCase(host)) {
                //跳转援助列表
                builder= YuanzhuActivity_.intentBuilder(f);

            }else if ("cylador".equalsIgnoreCase(host)) {
                //跳转调解列表
                builder= CyladorActivity_.intentForFragment(f);
            } else if ("fuyi".equalsIgnoreCase(host)) {
                //跳转复议列表
                builder= FuyiActivity_.intentFromFragment(f);

            }else if ("shipin".equalsIgnoreCase(host)) {
                //跳转视频列表
                builder= ShipinActivity_.intentBuilderFromFragment(f);
            } else if ("shequ".equalsIgnoreCase(host)) {
                //跳转社区列表
                builder= ShequActivity_.intent(f);
            }else if("daishu".equalsIgnoreCase(host)){
                //代书
                builder= DaishuActivity_.intentBuilder(f);
            }

            else if("daguansi".equalsIgnoreCase(host)){
                //打官司
                builder= DaguansiActivity_.fragmentBuilder(f);
            }
            else if("guwen".equalsIgnoreCase(host)){
                //顾问
                builder= GuwenActivity_.intentBuilder(f);
            }


        }

        // Hosts not listed also leave builder null, so nothing opens.
        if(builder!=null){
            builder.start();
        }
    }



    /**
     * 标记一条消息为已读
     */
    public static void markRead(PushMessageFragment f, int msgId) {

        // Sends one id per call; MarkReadListener handles the reply and updates the badge.
        AppRequest parameter = new AppRequest.Build("Custom/Push/Look.ashx")
                .addParam("ids", "" + msgId)

                .create();

        // No tag is set, so PushRefreshListener's cancel by tag does not stop this request.
        new HttpFormFuture.Builder(f.activity)
                .setData(parameter)
                .setListener(new MarkReadListener(f))
                .execute();
    }


    @Subscribe
    public void onEvent(LoginEvent event) {
        // After a login, the list reloads at the next onResume.
        reloadOnResume = true;
    }

    @Subscribe
    public void onEvent(NewMessageEvent event) {
        // If the fragment is resumed, the list reloads now; otherwise the reload waits for
        // onResume.
        boolean onMainTab = isResumed();
        LogUtil.d("onEvent NewMessageEvent fragment isVisible: " + onMainTab);
        if (onMainTab) {
            reloadOnResume = false;
            reload();
        } else {
            reloadOnResume = true;
        }

    }

    @Subscribe
    public void onEvent(ClickMessageEvent event) {
        // A ClickMessageEvent only flags a reload for the next onResume.
        reloadOnResume = true;
    }


    /**
     * Adds vertical gaps between message rows, with none above headers or the footer.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public ItemSpacingDecoration(int spacingDp) {
            super();

            this.spacing = AppUtils.dpToPx(spacingDp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childIndex = parent.getChildAdapterPosition(view);
            // The first position gets only a 2 dp top margin instead of the full spacing, even
            // when it is the empty view.
            if (childIndex == 0) {
                outRect.top = AppUtils.dpToPx(2.0f);

                return;
            }


            boolean isHeader = false;
            if (adapter.headerCount > 0 && childIndex < adapter.headerCount) {
                //head
                isHeader = true;

            }
            if (isHeader) {

                return;
            }

            if (adapter.isFooter(childIndex)) {
                //footer

                return;
            }


            // Every other message row gets spacing above it, 12 dp as set up in PushMessageScreen.
            outRect.top = spacing;

        }
    }


    public PushMessageFragment() {
        // Required empty public constructor
    }

    /**
     * 加载更多数据回调
     */
    public interface LoadMoreCallback {
    }

}
