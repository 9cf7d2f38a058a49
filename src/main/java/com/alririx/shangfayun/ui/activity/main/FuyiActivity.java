/*
 * Shows a paged list of articles fetched from the server, ending in a loading footer.
 * fetchArticles asks for page currentPage+1, appends the results to articles and notifies
 * articleAdapter. A page with fewer than ten items marks the end and turns the footer into a "no
 * more" message. ArticleAdapter maps positions to header, article and footer types, and
 * SpaceItemDecoration reuses the same counts to space the article rows. Views, the adapter and the
 * footer view are assigned by FuyiActivity_. A rejected or failed request shows a toast and closes
 * the activity.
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

/**
 * 行政复议活动
 */
public class FuyiActivity extends AppCompatActivity {
    public View rootView;

    public TextView titleView;

    public TextView backView;

    public RecyclerView listView;

    public ArticleAdapter articleAdapter;
    /**
     * Backing list shared by the adapter and the decoration. An adapter position minus headerCount
     * indexes into it.
     */
    public List<Article> articles = new ArrayList<>();

    /**
     * 当前加载位置，从0开始表示没有加载
     */
    public int currentPage = 0;

    /**
     * Inflated footer layout. It must be assigned before the adapter first creates the footer
     * holder, which wraps it.
     */
    public View loadingFooter;
    /**
     * Created lazily in onCreateViewHolder, so it stays null until the footer row is first laid
     * out. fetchArticles skips every footer update while it is null.
     */
    public LoadingViewHolder loadingHolder;

    /**
     * 是否自动加载
     */
    public boolean autoLoad = true;

    public LoadMoreListener scrollHelper;

    /**
     * 加载状态，0：可加载，1：正在加载或没有更多
     */
    public int loadState = 0;

    public static void loadArticles(FuyiActivity activity) {
        activity.fetchArticles();
    }

    public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {
        /**
         * Always 0 here, so adapter positions equal article indexes.
         */
        public int headerCount = 0;
        /**
         * The single footer row holding the loading or "no more" indicator.
         */
        public int footerCount = 1;

        public int getArticleCount() {
            return articles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is header, 2 is footer and 1 is an article, matching getItemViewType.
            if (viewType == 0)
                return new EmptyViewHolder(null);
            else if (viewType == 2) {
                loadingHolder = new LoadingViewHolder(loadingFooter);
                return loadingHolder;
            }
            else if (viewType == 1) {
                View articleView = View.inflate(getApplicationContext(), R.layout.article_list_item, null);
                // Every row's click goes to this adapter's onClick. The Article it represents is
                // attached as a tag in onBindViewHolder.
                articleView.setOnClickListener(this);
                return new ArticleViewHolder(articleView);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with no header, one footer and 5 articles there are 6 rows. Positions 0–4
            // are articles and position 5 is the footer.
            if (headerCount > 0 && position < headerCount) {
                return 0;
            } else if (isFooterPosition(position)) {
                return 2;
            }
            return 1;
        }

        public boolean isFooterPosition(int position) {
            // Every position past the header and article rows counts as footer.
            return footerCount > 0 && position >= (headerCount + getArticleCount());
        }

        @Override
        public int getItemCount() {
            return headerCount + getArticleCount() + footerCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer holders carry no bound data, so only article rows are filled.
            if (holder instanceof ArticleViewHolder) {
                ArticleViewHolder articleView = (ArticleViewHolder) holder;
                Article article = articles.get(position - headerCount);
                articleView.titleView.setText(article.Title);
                articleView.descriptionView.setText(article.Description);
                AppUtils.glideWith(articleView.coverImage)
                        .load(article.Pic).placeholder(R.mipmap.img_loading)
                        .error(R.mipmap.img_loading)
                        .transform(new CenterCrop(), new RoundedCornerTransform(4))
                        .into(articleView.coverImage);
                // The tag lets onClick recover the bound article from a recycled view.
                articleView.itemView.setTag(article);
            }
        }

        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            // Views without a bound article are ignored.
            if (tag == null) return;

            Article article = (Article) tag;
            WebViewActivity_.IntentBuilder builder = WebViewActivity_.newBuilder(FuyiActivity.this);
            // The web view opens with an empty title extra and the article's JumpUrl.
            builder.get().putExtra("title", "");
            builder.withUrl(article.JumpUrl);
            builder.start();
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView coverImage;

        public ArticleViewHolder(View articleView) {
            super(articleView);
            // Inflating with a null parent leaves no layout params, so rows are given full width
            // and wrapped height here.
            articleView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            this.titleView = articleView.findViewById(R.id.text1);
            this.descriptionView = articleView.findViewById(R.id.text2);
            this.coverImage = articleView.findViewById(R.id.image);
        }
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ImageView progressImage;
        public TextView loadingText;

        public LoadingViewHolder(View footer) {
            super(footer);
            this.progressImage = footer.findViewById(R.id.image);
            this.loadingText = footer.findViewById(R.id.text);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View emptyView) {
            super(null);
        }
    }

    public final void fetchArticles() {
        // Marks loading before the request goes out. Only the response callback sets it back.
        this.loadState = 1;

        if (loadingHolder != null) {
            Animation progressAnimation = AnimationUtils.loadAnimation(
                    FuyiActivity.this, R.anim.anim_round_rotate);
            progressAnimation.setInterpolator(new LinearInterpolator());
            // 启动动画
            loadingHolder.progressImage.startAnimation(progressAnimation);
            loadingHolder.progressImage.setVisibility(View.VISIBLE);
            loadingHolder.loadingText.setText("正在加载...");
            loadingHolder.loadingText.setOnClickListener(null);
        }

        // Example: after page 2 has loaded, currentPage is 2, so this asks for page 3.
        final int nextPage = currentPage + 1;
        AppRequest request = new AppRequest.Build("Custom/Articles/List.ashx")
                .addParam("Type", "3")
                .addParam("Pages", "" + nextPage)
                .create();
        new HttpFormFuture.Builder(getApplicationContext()).setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult result) {
                        AppResponse response = result.getAttach();
                        // Status 0 means success. Any other status shows the server message and
                        // closes the screen.
                        if (response.Status == 0) {
                            List<Article> res = response.resultsToList(Article.class);

                            // 页码为第一页，重置列表
                            if (nextPage == 1) {
                                articles.clear();
                                articleAdapter.notifyDataSetChanged();
                            }

                            // A short page ends paging. For example, 4 results set currentPage to
                            // -1 and leave loadState at 1, so no further load is allowed. A full
                            // page of 10 advances currentPage and sets loadState back to 0.
                            if (res.size() < 10) {
                                currentPage = -1;
                                loadState = 1;
                                if (loadingHolder != null) {
                                    loadingHolder.progressImage.clearAnimation();
                                    loadingHolder.progressImage.setVisibility(View.GONE);
                                    loadingHolder.loadingText.setText(R.string.no_more);
                                }
                            }
                            else {
                                currentPage = nextPage;
                                loadState = 0;
                                if (loadingHolder != null) {
                                    loadingHolder.progressImage.clearAnimation();
                                    loadingHolder.progressImage.setVisibility(View.VISIBLE);
                                    loadingHolder.loadingText.setText("正在加载...");
                                }
                            }

                            // The insert range starts at the old size, which is 0 after a
                            // first-page reset. Because headerCount is 0, that index is also the
                            // adapter position.
                            int startPosition = articles.size();
                            articles.addAll(res);
                            articleAdapter.notifyItemRangeInserted(startPosition, res.size());
                        }
                        else {
                            AppUtils.showToast(FuyiActivity.this, response.Message);
                            FuyiActivity.this.finish();
                        }
                    }

                    @Override
                    public void onException(final AgnettyResult result) {
                        // A network failure shows a toast and closes the activity, with no retry.
                        AppUtils.showToastRes(FuyiActivity.this, R.string.network_exception_message);
                        FuyiActivity.this.finish();
                    }
                }).execute();
    }

    /**
     * Gives each article row except the last a bottom gap. Header and footer rows get no offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(int spacingDp) {
            // Converted once from dp to pixels, so every offset uses the same pixel value.
            this.spacing = AppUtils.dpToPx(spacingDp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int position = parent.getChildAdapterPosition(view);
            boolean isHeader = articleAdapter.headerCount > 0 && position < articleAdapter.headerCount;
            boolean isFooter = articleAdapter.isFooterPosition(position);
            if (!isHeader) {
                if (!isFooter) {
                    // Skips the last article, so no gap appears above the footer. For example,
                    // with 3 articles, positions 0 and 1 get spacing and position 2 does not.
                    if ((position + 1) != (articleAdapter.getArticleCount() + articleAdapter.headerCount)) {
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }
}
