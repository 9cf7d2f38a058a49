/*
 * Base for the home page: a RecyclerView grid with one full-width header slot followed by product
 * tiles, plus a looping banner pager with a dot indicator. HomeAdapter maps positions to header,
 * product and footer types and binds each product's title and icon. On a tap it either sends a
 * signed-out user to login or opens the activity indexed by the product ID. HomeSpacingDecoration
 * insets tiles by column. Product IDs index iconIds and productActivities starting at 1. Banner
 * auto-play is turned off in onPause and on in onResume, and the fragment stays on the default
 * EventBus from onCreate to onDestroy.
 */
package app.home.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.IProduct;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.ui.activity.LoginActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaishuActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.GuwenActivity_;
import com.alririx.shangfayun.ui.activity.main.FuyiActivity_;
import com.alririx.shangfayun.ui.activity.main.PufaActivity_;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;
import com.alririx.shangfayun.ui.activity.main.ShipinActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity_;
import com.alririx.shangfayun.ui.activity.main.YuanzhuActivity_;
import com.alririx.shangfayun.ui.view.loopview.BaseViewPager;
import com.alririx.shangfayun.ui.view.loopview.LoopPageIndicator;
import com.alririx.shangfayun.ui.view.loopview.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils;
import app.home.view.banner.BannerPagerAdapter;
import app.fragment.base.BaseFragment;

public class HomeFragmentBase extends BaseFragment {
    public Activity activity;
    public View headerView;
    public RecyclerView recyclerView;
    public TextView titleView;
    public LoopViewPager bannerPager;
    public BannerPagerAdapter bannerAdapter;
    public LoopPageIndicator pageIndicator;
    public List<BannerInfo> banners;
    public HomeAdapter adapter;
    public List<IProduct> products = new ArrayList<>();
    public int[] iconIds;

    /**
     * Ordered by product ID: ID n opens entry n - 1, so ID 1 opens PufaActivity_ and ID 9 opens
     * GuwenActivity_.
     */
    public Class<Activity>[] productActivities = new Class[] {
        PufaActivity_.class,
        YuanzhuActivity_.class,
        CyladorActivity_.class,
        FuyiActivity_.class,
        ShipinActivity_.class,
        ShequActivity_.class,
        DaishuActivity_.class,
        DaguansiActivity_.class,
        GuwenActivity_.class,
    };

    // =============================  静态方法  ============================================//
    public static void gotoLogin(HomeFragmentBase fragment) {
        // Uses the fragment's stored activity as the context, so it needs activity to be set;
        // onDestroy clears it.
        Intent intent = new Intent(fragment.activity, LoginActivity_.class);
        fragment.startActivity(intent);
    }
    public class HomeSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Any position below headerCount counts as header here, including -1 (NO_POSITION) for
            // a view not bound to the adapter.
            int pos = parent.getChildAdapterPosition(view);

            if(adapter.isHeaderPosition(pos)) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
            } else {
                // 按位置设置左右间距
                int m = (pos - adapter.headerCount) % 3 + 1;
                // m is the 1-based column among tiles. With headerCount 1, position 4 gives (4 -
                // 1) % 3 + 1 = 1, the left column, which gets 8dp outside and 2dp inside. Column 2
                // gets 2dp on both sides, and column 3 mirrors column 1. Outer edges therefore get
                // 8dp and each gap between tiles totals 4dp.
                switch (m) {
                    case 1: {
                        outRect.left = AppUtils.dpToPx(8);
                        outRect.right = AppUtils.dpToPx(2);
                    } break;
                    case 2: {
                        outRect.left = AppUtils.dpToPx(2);
                        outRect.right = AppUtils.dpToPx(2);
                    } break;
                    case 0: {
                        outRect.left = AppUtils.dpToPx(8);
                        outRect.right = AppUtils.dpToPx(8);
                    } break;
                    case 3: {
                        outRect.left = AppUtils.dpToPx(2);
                        outRect.right = AppUtils.dpToPx(8);
                    } break;
                    default:
                        return;
                }
            }
            // The header and every matched column reach this line; the default branch returns
            // before it.
            outRect.bottom = AppUtils.dpToPx(8);
        }
    }


    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
        public LayoutInflater inflater;
        /**
         * One header slot and no footer. getItemCount, getItemViewType, onBindViewHolder and
         * HomeSpanSizeLookup all read headerCount.
         */
        public int headerCount = 1;
        public int footerCount = 0;

        public HomeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // View types match getItemViewType: 0 for the header, 2 for the footer and 1 for a
            // product tile. The header wraps the fragment's shared headerView.
            if (viewType == 0){
                viewHolder = new HeaderViewHolder(headerView);
            } else if(viewType == 2) {
                viewHolder = new FooterViewHolder(null);
            } else if(viewType == 1) {
                View view = inflater.inflate(R.layout.home_list_item, parent, false);
                view.setOnClickListener(this);
                // Tile height is a third of the list width after 16dp of spacing. For example, a
                // 1080px list at density 3 gives (1080 - 48) / 3 = 344px.
                int itemWidth = parent.getMeasuredWidth();
                int hspace = AppUtils.dpToPx(16);
                int h = (itemWidth - hspace) / 3;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = h;
                view.setLayoutParams(lp);

                viewHolder = new ProductViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof HeaderViewHolder) {

            } else if(holder instanceof ProductViewHolder) {
                ProductViewHolder ph = (ProductViewHolder) holder;
                // 第一个HeaderView计数
                int pos = position - headerCount;
                // Header slots come first, so with one header, adapter position 1 binds
                // products.get(0).
                IProduct product = products.get(pos);
                ph.titleView.setText(product.Title);
                // The tag carries the product to onClick, which reads it back from the tapped
                // view.
                holder.itemView.setTag(product);
                // Product IDs are 1-based, so ID 1 takes iconIds[0].
                ph.iconView.setImageResource(iconIds[product.ID - 1]);
            } else if(holder instanceof FooterViewHolder) {

            }
        }

        @Override
        public int getItemCount() {
            // For example, one header, nine products and no footer give 10 rows; a null list
            // counts as empty.
            int itemCount = headerCount
                    + (products == null ? 0 : products.size())
                    + footerCount;
            return itemCount;
        }

        @Override
        public void onClick(View v) {
            IProduct product = (IProduct) v.getTag();

            // A signed-out user (AppGlobal.mUser null) is sent to login for a needLogin product.
            // The next check also sends IDs 6 to 9 to login even when needLogin is false.
            if(product.needLogin && AppGlobal.mUser == null) {
                gotoLogin(HomeFragmentBase.this);
                return;
            }

            if( (product.ID == 6 || product.ID == 7 || product.ID == 8 || product.ID == 9)
                    && AppGlobal.mUser == null ) {
                LoginActivity_.createIntentBuilder(activity).start();
                return;
            }

            // Reached only by a signed-in user or for a product open to guests; ID n opens
            // productActivities[n - 1].
            Intent intent = new Intent(activity, productActivities[product.ID - 1]);
            startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions before headerCount are headers, and positions from headerCount plus the
            // product count onward are footers, each only when its count is above zero. With
            // counts 1, 9 and 0, position 0 is the header and positions 1 to 9 are tiles.
            boolean isHeaderPosition = headerCount > 0 && position < headerCount;
            if(isHeaderPosition)
                return 0;

            boolean isFooterPosition = footerCount > 0
                    && position >= (headerCount + (products == null ? 0 : products.size()));
            if(isFooterPosition) {
                return 2;
            } else {
                return 1;
            }
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View headerView) {
                super(headerView);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(null);
            }
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            public ProductViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.image);
                titleView = (TextView) itemView.findViewById(R.id.text);
            }
        }

        public boolean isHeaderPosition(int position) {
            return headerCount > 0 && position < headerCount;
        }
    }

    public class BannerPageChangeListener implements BaseViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The looping pager's position runs past the real banner count, so the modulo picks
            // the dot: position 5 with 3 banners selects dot 2. With no banners nothing is
            // selected, which also avoids a modulo by zero.
            int realCount = bannerAdapter.getRealCount();
            if (realCount > 0) {
                pageIndicator.selectIndicator(position % realCount);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    // ====================== Life Cycle =============================================== //
    @Override
    public void onPause() {
        super.onPause();
        // autoPlay is static on LoopViewPager, so this reaches every banner pager. Passing null
        // removes all pending handler messages while paused.
        LoopViewPager.autoPlay = false;
        bannerPager.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LoopViewPager.autoPlay = true;
        // Queues message 0 after bannerPager.interval. onPause removes it again, so pause and
        // resume cycles do not stack messages.
        bannerPager.handler.sendEmptyMessageDelayed(0, bannerPager.interval);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unregister in onDestroy matches this call. EventBus rejects register for a class
        // with no @Subscribe method, and the empty onEvent supplies one.
        EventBus.getDefault().register(this);
        LogUtil.d("FragmentPage1 create");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is inflated once and reused by later onCreateView calls until onDestroy
        // clears it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_page1, container, false);
        }

        // A reused view may still sit in its old container, and a View can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // The cached view is dropped here rather than in onDestroyView because onCreateView reuses
        // it.
        this.activity = null;
        contentView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
    }
}
