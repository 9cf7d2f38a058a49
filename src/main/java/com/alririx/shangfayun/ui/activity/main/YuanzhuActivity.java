/*
 * Shows a paged list of articles fetched from the server, with a loading footer after the items,
 * and opens a web view for a tapped article. loadArticles requests the page after the current one,
 * appends the results to articles and tells ArticleAdapter which rows were inserted. It also
 * updates the footer's spinner and text through loadingHolder. page and endReached carry the
 * paging state between calls. The view fields, adapter, footerView and loader are assigned outside
 * this class, in YuanzhuActivity_.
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

public class YuanzhuActivity extends AppCompatActivity {
    public View rootLayout;
    public TextView titleView;
    public TextView backView;
    public RecyclerView listView;

    public ArticleAdapter adapter;
    /**
     * Backing list for the adapter; adapter positions map onto it by subtracting headerCount.
     */
    public List<Article> articles=new ArrayList<>();
    /**
     * Last page loaded in full; 0 means none yet, and it becomes -1 once a short page marks the
     * end.
     */
    public int page=0;
    public View footerView;
    public LoadingHolder loadingHolder;
    /**
     * Is 1 while a request runs or after the last page, and 0 once a full page has arrived.
     */
    public int endReached=0;
    public boolean autoLoad=true;
    public LoadMoreListener loader;

    /**
     * Adds a bottom gap under every article row except the last. With no header, three articles
     * and the footer, positions 0 and 1 get the gap, 2 is the last article and 3 is the footer.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        public int spacing;
        /**
         * Spacing is given in dp and converted to pixels once, here.
         */
        public SpaceItemDecoration(int spacingDP){
            spacing = AppUtils.dpToPx(spacingDP);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            boolean isHeader = adapter.headerCount >0 && position < adapter.headerCount;
            boolean isFooter = adapter.isFooterPosition(position);
            boolean isLast = position+1 == adapter.headerCount+adapter.getArticleCount();
            if(!isHeader && !isFooter && !isLast){
                // 设置底部间隙
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * Wraps the single shared footer view, whose spinner image and status text loadArticles and
     * its callback drive.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
        public ImageView image;
        public TextView text;
    }

    public class EmptyHolder extends RecyclerView.ViewHolder{
        public EmptyHolder(@NonNull View itemView) {
            super(null);
        }
    }
    public class ArticleHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public TextView description;
        public ImageView cover;
        public ArticleHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            title=itemView.findViewById(R.id.text1);
            description=itemView.findViewById(R.id.text2);
            cover=itemView.findViewById(R.id.image);
        }
    }
    /**
     * Rows run as headerCount headers, then one row per article, then footerCount footers. With
     * the defaults of 0 and 1, ten articles give 11 rows, the last being the loading footer.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public int headerCount=0;
        public int footerCount=1;
        public ArticleAdapter() {
        }
        public int getArticleCount(){
            return articles.size();
        }
        @Override
        public int getItemCount() {
            return headerCount+getArticleCount()+footerCount;
        }
        @Override
        public int getItemViewType(int position) {
            boolean isHeader = headerCount >0 && position < headerCount;
            if(isHeader) return 0;
            else if(isFooterPosition(position))
                return 2;
            else return 1;
        }
        /**
         * While footerCount is positive, every position at or past the last article counts as
         * footer.
         */
        public boolean isFooterPosition(int position){
            if(footerCount>0) {
                return position >= headerCount + getArticleCount();
            }
            return false;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType==0){
                return new EmptyHolder(null);
            }else if(viewType == 2) {
                // The footer reuses the one inflated footerView and keeps its holder in
                // loadingHolder so loadArticles can update it.
                loadingHolder = new LoadingHolder(footerView);
                return loadingHolder;
            }else if(viewType==1) {
                View v = View.inflate(getApplicationContext(), R.layout.article_list_item, null);
                // The adapter is the click listener for every article row; the row's tag tells it
                // which article was tapped.
                v.setOnClickListener(this);
                return new ArticleHolder(v);
            }
            return null;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ArticleHolder){
                ArticleHolder articleHolder = (ArticleHolder) holder;
                // Shifts by headerCount to reach the list index. Binding also sets the tag that
                // onClick reads.
                Article article = articles.get(position - headerCount);
                articleHolder.title.setText(article.Title);
                articleHolder.description.setText(article.Description);
                // The cover shows the loading image as placeholder and on error, and is
                // center-cropped with a corner radius of 4.
                AppUtils.glideWith(articleHolder.cover).load(article.Pic).placeholder(R.mipmap.img_loading)
                        .error(R.mipmap.img_loading).transform(new CenterCrop(),new RoundedCornerTransform(4)).into(articleHolder.cover);
                articleHolder.itemView.setTag(article);
            }
        }


        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A row that has not been bound yet has no tag, and the tap is ignored.
            if (tag == null) return;
            Article article=(Article)tag;
            // Opens the article's JumpUrl in the web view with an empty title.
            WebViewActivity_.IntentBuilder builder = WebViewActivity_.newBuilder(YuanzhuActivity.this);
            builder.get().putExtra("title", "");
            builder.withUrl(article.JumpUrl);
            builder.start();
        }
    }
    public final void loadArticles(){
        // Set before the request, so endReached stays 1 until a full page arrives.
        endReached=1;
        if(loadingHolder!=null){
            // Spins the footer image at a steady rate and drops any click handler on the footer
            // text while loading.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            loadingHolder.image.startAnimation(animation);
            loadingHolder.image.setVisibility(View.VISIBLE);
            loadingHolder.text.setText("正在加载...");
            loadingHolder.text.setOnClickListener(null);
        }

        // Requests the page after the last full one; the value is final so the callback can test
        // it.
        final int nextPage=page+1;
        AppRequest request = new AppRequest.Build("Custom/Articles/List.ashx").addParam("Type", "2")
                .addParam("Pages", nextPage + "").create();
        new HttpFormFuture
                .Builder(getApplicationContext())
                .setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult future) {
                        AppResponse ret = future.getAttach();
                        if(ret.Status==0){
                            List<Article> newArticles = ret.resultsToList(Article.class);
                            // The clear is notified before the new rows are appended, so the
                            // insert range below starts at zero and a reload replaces the list
                            // instead of extending it.
                            if(nextPage==1){//需要清除
                                articles.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A page shorter than 10 items counts as the last one: page goes to
                            // -1, endReached stays 1 and the footer shows the no-more text. A full
                            // page of 10 moves page on, from 0 to 1 for example, and resets
                            // endReached to 0.
                            if(newArticles.size()<10){
                                page=-1;
                                endReached=1;
                                if(loadingHolder!=null) {
                                    loadingHolder.image.clearAnimation();
                                    loadingHolder.image.setVisibility(View.GONE);
                                    loadingHolder.text.setText(R.string.no_more);
                                }
                            }else{
                                page=nextPage;
                                endReached=0;
                                if(loadingHolder!=null) {
                                    loadingHolder.image.clearAnimation();
                                    loadingHolder.image.setVisibility(View.VISIBLE);
                                    loadingHolder.text.setText("正在加载...");
                                }
                            }

                            // The inserted range starts at the old size: with 10 held and 10 new,
                            // positions 10 to 19 are notified, matching adapter positions when
                            // there is no header.
                            int oldSize = articles.size();
                            articles.addAll(newArticles);
                            adapter.notifyItemRangeInserted(oldSize,newArticles.size());

                        }else{
                            // A non-zero Status shows the server message and closes the screen, as
                            // a network exception does below.
                            AppUtils.showToast(YuanzhuActivity.this, ret.Message);
                            finish();
                        }
                    }
                    @Override
                    public void onException(AgnettyResult future) {
                        AppUtils.showToastRes(YuanzhuActivity.this, R.string.network_exception_message);
                        finish();
                    }
                })
                .execute();

    }

    /**
     * Static entry point that runs loadArticles on the given activity.
     */
    public static void startLoading(YuanzhuActivity activity) {
        activity.loadArticles();
    }
}
