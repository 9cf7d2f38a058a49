/*
 * Shows law-education content from a single request. The "Video" array fills the cells already
 * present in videoGrid, the "Article" array rebuilds articleList, and "MdUrl" is stored as
 * moreButton's tag. Article rows carry their JumpUrl as a tag, and onClick opens that URL in
 * WebViewActivity_. A non-zero status or a network error shows a toast and closes the screen.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.JsonUtil;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.Article;
import com.alririx.shangfayun.pojo.Video;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;

import org.json.JSONException;
import org.json.JSONObject;

public class PufaActivity extends AppCompatActivity implements View.OnClickListener {
    public View rootView;

    public TextView titleView;

    public TextView backView;

    public SwipeRefreshLayout refreshLayout;

    public TextView moreButton;

    public GridLayout videoGrid;

    public LinearLayout articleList;

    public static void loadContent(PufaActivity activity) {
        activity.requestContent();
    }

    public final void requestContent() {
        // A fixed literal sent as the shenhe_time parameter, so every request sends the same
        // value.
        String currentDate = "20201019";
        AppRequest request = new AppRequest.Build("Custom/Articles/Pfjt.ashx")
                .addParam("shenhe_time", currentDate).create();
        new HttpFormFuture.Builder(getApplicationContext()).setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult result) {
                        // The refresh indicator is cleared on every completed response, successful
                        // or not.
                        refreshLayout.setRefreshing(false);
                        AppResponse response = result.getAttach();
                        if (response.Status == 0) {
                            try {
                                // Parsing errors are caught and printed. The fill stops at the
                                // failing step, and whatever was filled before it stays on screen.
                                populateContent(PufaActivity.this, response.Results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            AppUtils.showToast(PufaActivity.this, response.Message);
                            PufaActivity.this.finish();
                        }
                    }

                    @Override
                    public void onException(AgnettyResult result) {
                        AppUtils.showToastRes(PufaActivity.this, R.string.network_exception_message);
                        PufaActivity.this.finish();
                    }
                }).execute();
    }

    public static void populateContent(PufaActivity activity, String results) throws JSONException {
        JSONObject resultsObject = new JSONObject(results);
        String moreUrl = resultsObject.getString("MdUrl");
        activity.moreButton.setTag(moreUrl);

        // 遍历所有视频
        Video[] videos = JsonUtil.parseArray(resultsObject.getString("Video"), Video.class);
        // The loop is bounded by the grid's child count, not the array length. The response
        // therefore needs at least one video per cell; a shorter array throws, and the caller's
        // catch stops the fill.
        int videoChildCount = activity.videoGrid.getChildCount();
        for (int index = 0; index < videoChildCount; index++) {
            Video video = videos[index];

            View videoWrapper = activity.videoGrid.getChildAt(index);
            // Stores the video's JumpUrl as the cell's tag.
            videoWrapper.setTag(video.JumpUrl);
            TextView titleView = videoWrapper.findViewById(R.id.title);
            TextView timeView = videoWrapper.findViewById(R.id.time);
            TextView playCountView = videoWrapper.findViewById(R.id.play_count);
            ImageView coverImage = videoWrapper.findViewById(R.id.image);

            titleView.setText(video.Title);
            timeView.setText(video.times);
            playCountView.setText(video.Name);
            AppUtils.glideWith(activity).load(video.Pic).placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.img_loading).into(coverImage);
        }

        // 遍历所有普法文章
        activity.articleList.removeAllViews();
        // Existing rows were removed just above, so a refresh replaces the list instead of
        // appending to it.
        Article[] articles = JsonUtil.parseArray(resultsObject.getString("Article"), Article.class);
        for (Article article : articles) {
            View articleView = View.inflate(activity, R.layout.pufa_article_item, null);
            articleView.setTag(article.JumpUrl);
            // Rows click through the activity's onClick, which treats the tag as the URL to open.
            articleView.setOnClickListener(activity);
            TextView titleView = articleView.findViewById(R.id.title);
            TextView subtitleView = articleView.findViewById(R.id.subtitle);
            TextView dateView = articleView.findViewById(R.id.date);

            titleView.setText(article.Title);
            subtitleView.setText(article.Description);
            dateView.setText(article.UpdateTime);

            // -1 and -2 give each row MATCH_PARENT width and WRAP_CONTENT height.
            activity.articleList.addView(articleView, -1, -2);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so any view registered here must carry a String URL as its
        // tag.
        String jumpUrl = (String) v.getTag();
        WebViewActivity_.IntentBuilder builder = WebViewActivity_.newBuilder(this);
        builder.get().putExtra("title", "");
        builder.withUrl(jumpUrl);
        builder.start();
    }
}
