/*
 * Shows a paged, scrolling list of articles and opens an article's JumpUrl in a web view when it
 * is tapped. loadPage requests the next page with the Type and Pages parameters. On success it
 * appends the rows to the shared articles list and tells the adapter which range was inserted. The
 * adapter lays out optional header rows, then one row per article, then a single footer whose
 * LoadingHolder shows either a spinning loading state or the no-more text. pageIndex and
 * reachedEnd carry the paging state between calls, and any server or network failure closes the
 * screen.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.LoadMoreListener;
import app.ui.widget.transform.RoundedCornerTransform;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Article;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;

import java.util.ArrayList;
import java.util.List;

public class PufaListActivity extends AppCompatActivity {

    public View rootView;
    public TextView titleView;
    public TextView backView;

    public RecyclerView recyclerView;

    /**
     * Backing list read directly by the adapter; adapter position = headerCount + index in this
     * list.
     */
    public List<Article> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public LoadMoreListener loadMoreHelper;

    public View footerView;
    public LoadingHolder loadingHolder;

    /**
     * Last page loaded successfully: 0 before the first load, and -1 once a page returned fewer
     * than 10 rows.
     */
    public int pageIndex = 0;
    /**
     * Set to 1 as soon as a request starts and back to 0 only when a full page arrives.
     */
    public int reachedEnd = 0;
    public boolean enabled = true;

    /**
     * Adds a bottom gap of the given dp below article rows only, so headers, the last article and
     * the footer touch their neighbours.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int dp) {
            spacing = AppUtils.dpToPx(dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int p = parent.getChildAdapterPosition(view);
            boolean h = adapter.headerCount > 0 && p < adapter.headerCount;
            // only articles other than the last one get a bottom gap
            if (!h && !adapter.isFooterPosition(p)) {
                // With no headers and 5 articles, positions 0 to 3 get the gap and position 4 does
                // not, because 4 + 1 equals 0 + 5.
                if (p + 1 != adapter.headerCount + adapter.getArticleCount())
                    outRect.bottom = spacing;
            }
        }
    }

    /**
     * Row order is headers, then articles, then footers; with the default counts there is no
     * header and exactly one footer.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public int headerCount = 0;
        public int footerCount = 1;

        @Override
        public int getItemCount() {
            // E.g. 20 articles with the defaults give 0 + 20 + 1 = 21 items, and the footer sits
            // at position 20.
            return headerCount + getArticleCount() + footerCount;
        }

        @Override
        public int getItemViewType(int position) {
            int HEAD = 0, ITEM = 1, FOOTER = 2;
            if (headerCount > 0 && position < headerCount) {
                return HEAD;
            }
            if (isFooterPosition(position)) {
                return FOOTER;
            }
            return ITEM;
        }

        public int getArticleCount() {
            return articles.size();
        }

        /**
         * Any position past the last article counts as footer while footerCount is positive.
         */
        public boolean isFooterPosition(int p) {
            return footerCount > 0 && p >= headerCount + getArticleCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The numbers match getItemViewType: 0 header, 2 footer, 1 article.
            if (viewType == 0) {
                return new EmptyHolder(null);
            } else if (viewType == 2) {
                // The one shared footerView is wrapped here, and loadingHolder is null until the
                // adapter has created this footer row.
                loadingHolder = new LoadingHolder(footerView);
                return loadingHolder;
            } else if (viewType == 1) {
                // Inflated without a parent, so ArticleHolder has to set RecyclerView layout
                // params itself.
                View view = View.inflate(getApplicationContext(), R.layout.article_list_item, null);
                view.setOnClickListener(this);
                return new ArticleHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ArticleHolder) {
                ArticleHolder iHolder = (ArticleHolder)holder;
                // Headers are skipped to map the adapter position back to a list index.
                Article a = articles.get(position - headerCount);
                iHolder.titleView.setText(a.Title);
                iHolder.descriptionView.setText(a.Description);
                AppUtils.glideWith(iHolder.pictureView)
                        .load(a.Pic)
                        .placeholder(R.mipmap.img_loading)
                        .error(R.mipmap.img_loading)
                        .transform(new CenterCrop(), new RoundedCornerTransform(4))
                        .into(iHolder.pictureView);

                // The article is kept as the tag so the shared click handler can find what was
                // tapped without a position lookup.
                iHolder.itemView.setTag(a);
            }
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Views without a bound article are ignored.
            if (tag == null) return;

            Article a = (Article)tag;
            WebViewActivity_.IntentBuilder b = WebViewActivity_.newBuilder(PufaListActivity.this);
            b.withUrl(a.JumpUrl);
            b.start();
        }
    }

    public class ArticleHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView;

        public TextView titleView;
        public TextView descriptionView;

        public ArticleHolder(View view) {
            super(view);

            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            titleView = (TextView)view.findViewById(R.id.text1);
            descriptionView = (TextView)view.findViewById(R.id.text2);
            pictureView = (ImageView)view.findViewById(R.id.image);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(null);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public LoadingHolder(View view) {
            super(view);
            imageView = (ImageView)view.findViewById(R.id.image);
            textView = (TextView)view.findViewById(R.id.text);
        }
    }

    /**
     * Static entry point that just forwards to loadPage on the given activity.
     */
    public static void triggerLoad(PufaListActivity o) {
        o.loadPage();
    }

    public final void loadPage() {
        // The flag stays 1 until a full page comes back, including after a short page.
        reachedEnd = 1;
        // Footer updates are skipped while no footer holder exists yet, such as during the first
        // load.
        if (loadingHolder != null) {
            Animation animation = AnimationUtils.loadAnimation(PufaListActivity.this, R.anim.anim_round_rotate);
            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            loadingHolder.imageView.startAnimation(animation);
            loadingHolder.imageView.setVisibility(View.VISIBLE);
            loadingHolder.textView.setText("\u6b63\u5728\u52a0\u8f7d...");
            loadingHolder.textView.setOnClickListener(null);
        }
        // Starting from pageIndex 0 the request asks for page 1, and after a full page 1 the next
        // call asks for page 2.
        int nextPageIndex = this.pageIndex + 1;

        AppRequest request = new AppRequest.Build("Custom/Articles/List.ashx")
                .addParam("Type", "1")
                .addParam("Pages", String.valueOf(nextPageIndex))
                .create();

        HttpFormFuture.Builder builder = new HttpFormFuture.Builder(getApplicationContext());
        builder.setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult in) {
                        AppResponse response = in.getAttach();
                        if (response.Status == 0) {
                            List<Article> list = response.resultsToList(Article.class);
                            // A successful first page replaces the old rows rather than appending
                            // to them.
                            if (nextPageIndex == 1) {
                                articles.clear();
                                adapter.notifyDataSetChanged();
                            }

                            // A page with fewer than 10 rows is taken as the last one, and the
                            // footer switches from the spinner to the no-more text.
                            if (list.size() < 10) {
                                PufaListActivity.this.pageIndex = -1;
                                PufaListActivity.this.reachedEnd = 1;
                                if (loadingHolder != null) {
                                    loadingHolder.imageView.clearAnimation();
                                    loadingHolder.imageView.setVisibility(View.GONE);
                                    loadingHolder.textView.setText(R.string.no_more);
                                }
                            } else {
                                // A full page advances the index, and the footer keeps its spinner
                                // visible for the next load.
                                PufaListActivity.this.pageIndex = nextPageIndex;
                                PufaListActivity.this.reachedEnd = 0;
                                if (loadingHolder != null) {
                                    loadingHolder.imageView.clearAnimation();
                                    loadingHolder.imageView.setVisibility(View.VISIBLE);
                                    loadingHolder.textView.setText("\u6b63\u5728\u52a0\u8f7d...");
                                }
                            }

                            int n = articles.size();
                            articles.addAll(list);
                            // The old size is used as the insert start; this matches the adapter
                            // position only because headerCount is 0.
                            adapter.notifyItemRangeInserted(n, list.size());
                        } else {
                            AppUtils.showToast(PufaListActivity.this, response.Message);
                            PufaListActivity.this.finish();
                        }
                    }

                    // A network failure likewise shows a toast and closes the list.
                    @Override
                    public void onException(AgnettyResult in) {
                        AppUtils.showToastRes(PufaListActivity.this, R.string.network_exception_message);
                        PufaListActivity.this.finish();
                    }
                })
                .execute();
    }
}
