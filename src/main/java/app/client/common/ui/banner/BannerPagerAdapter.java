/*
 * Supplies banner pages to a pager. Each BannerInfo becomes an ImageView stretched to fill its
 * page, and Glide loads its picture from ImgUrl, or from mImgSrc when ImgUrl is empty. The adapter
 * itself is the click listener for every page. It reads the BannerInfo back from the view tag. An
 * http link opens AgreementActivity_ with the title and url as extras, and any other non-empty
 * link opens the login screen when no user is set.
 */
package app.client.common.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.client.common.ui.base.pager.BasePagerAdapter;

import com.bumptech.glide.Glide;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.ui.activity.AgreementActivity_;
import com.alririx.shangfayun.ui.activity.LoginActivity_;

import java.util.List;

/**
 * banner适配器
 */
public class BannerPagerAdapter extends BasePagerAdapter implements View.OnClickListener {
    // 上下文对象
    public Context context;
    // 轮播图片
    public List<BannerInfo> banners;

    // 构造函数
    public BannerPagerAdapter(Context context, List<BannerInfo> items) {
        this.context = context;
        this.banners = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The object passed in is the ImageView returned by instantiateItem, matched against the
        // BannerInfo list; when it is not found, -2 (PagerAdapter's POSITION_NONE) is returned, so
        // the pager treats the page as gone and rebuilds it on notifyDataSetChanged.
        int position = banners.indexOf(object);
        // 未找到时返回 -2
        return position == -1 ? -2 : position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerInfo item = banners.get(position);

        ImageView viewGroup = new ImageView(context);
        // The item rides in the view tag under R.id.image, so onClick can recover it without
        // tracking positions.
        viewGroup.setTag(R.id.image, item);
        viewGroup.setOnClickListener(this);
        viewGroup.setScaleType(ImageView.ScaleType.FIT_XY);
        // The returned view itself is the page key, which isViewFromObject and destroyItem rely
        // on.
        container.addView(viewGroup);

        (!TextUtils.isEmpty(item.ImgUrl) ? Glide.with(context).load(item.ImgUrl) : Glide.with(context).load(item.mImgSrc)).into(viewGroup);
        return viewGroup;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        BannerInfo item = (BannerInfo) v.getTag(R.id.image);
        if (item == null) {
            return;
        }

        // 未实现任何业务
        if (TextUtils.isEmpty(item.Url)) {
            return;
        }
        // url链接,打开H5链接
        if (item.Url.startsWith("http")) {
            // The "http" prefix also matches "https"; such links open in AgreementActivity_.
            Intent intent = new Intent(context, AgreementActivity_.class);
            intent.putExtra("title", item.Title); // 标题
            intent.putExtra("url", item.Url); // 链接地址
            context.startActivity(intent);
        } else if (AppGlobal.mUser == null) {
            // Non-web links need a signed-in user, so with AppGlobal.mUser null the login screen
            // opens instead.
            Intent intent = new Intent(context, LoginActivity_.class);
            context.startActivity(intent);
        }
        else if ("0".equalsIgnoreCase(item.Url)) {
        }
        else if ("1".equalsIgnoreCase(item.Url)) {
        }
    }
}
