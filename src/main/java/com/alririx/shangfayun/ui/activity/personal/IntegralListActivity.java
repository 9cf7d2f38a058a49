/*
 * Shows the user's integral records in a paged RecyclerView with a loading footer. loadRecords
 * requests one page from Custom/Integral/List.ashx, appends the returned records to the shared
 * records list and notifies RecordAdapter. RecordAdapter maps adapter positions onto that list
 * plus header slots and one footer slot. SpacingDecoration reads the same adapter counts to space
 * the record rows. Paging state lives in pageIndex and loading, and the footer's spinner and text
 * are driven through footerHolder once the adapter has created it.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.IntegralRecord;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import app.util2.AppUtils;
import app.upload.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseActivity {

    public View rootView;
    public TextView titleView;
    public TextView backView;
    public RecyclerView listView;

    public RecordAdapter adapter;
    public View footerView;
    public FooterHolder footerHolder;
    public LoadMoreListener loadMoreListener;

    /**
     * Backing list for the record rows. loadRecords clears it on page 1 and appends each later
     * page, so an adapter position minus headerCount indexes into it.
     */
    public List<IntegralRecord> records = new ArrayList<>();

    /**
     * Last page loaded successfully: 0 before any load, and -1 once a short page has been seen.
     */
    public int pageIndex = 0;
    /**
     * Set to 1 when a request starts and reset to 0 only after a full page arrives, so after the
     * last page it stays 1.
     */
    public int loading = 0;
    public boolean hasMore = true;

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int bottomSpacing;

        /**
         * Takes the spacing in dp and stores it in pixels.
         */
        public SpacingDecoration(int height) {
            this.bottomSpacing = AppUtils.dpToPx(height);
        }

        /**
         * Adds bottom spacing under every record row except the last, and none under a header or
         * the footer. Example with no header, 3 records and the footer: positions 0 and 1 get the
         * spacing, position 2 satisfies 2 + 1 == 3 + 0 and gets none, and position 3 is the
         * footer.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);

            boolean firstPosition = position < adapter.headerCount && adapter.headerCount > 0;
            if (firstPosition || adapter.isFooterPosition(position)) {
                return;
            }

            boolean lastPosition = position + 1 == adapter.getRecordCount() + adapter.headerCount;
            if (!lastPosition) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

    /**
     * Positions run header slots, then one row per record, then footer slots. With the initial
     * counts that is 0 + records.size() + 1, so the footer row is present even when there are no
     * records.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public int headerCount = 0;
        public int footerCount = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // View type 0 is a header, 1 a record row and 2 the footer, matching getItemViewType.
            if (viewType == 0) {
                return new EmptyHolder(null);
            } else if (viewType == 2) {
                // The footer holder is kept on the activity so loadRecords can drive its spinner
                // and text; it wraps the single footerView prepared before the adapter was set.
                footerHolder = new FooterHolder(footerView);
                return footerHolder;
            } else if (viewType == 1) {
                // Every record row shares the adapter as its click listener.
                View itemView = View.inflate(getApplicationContext(), R.layout.integral_list_item, null);
                itemView.setOnClickListener(this);
                return new RecordHolder(itemView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecordHolder) {
                RecordHolder recordHolder = (RecordHolder) holder;
                int recordIndex = position - headerCount;
                IntegralRecord record = records.get(recordIndex);

                recordHolder.titleText.setText(record.Title);
                recordHolder.timeText.setText(record.AddTime);
                // Concatenating "" turns the amount into text; passing an int straight to setText
                // would be read as a string resource id.
                recordHolder.integralText.setText(record.Integrals + "");

                int integralColor;
                // Positive amounts use R.color.rad, while zero and negative amounts use
                // R.color.green.
                if (record.Integrals > 0) {
                    integralColor = ContextCompat.getColor(getBaseContext(), R.color.rad);
                } else {
                    integralColor = ContextCompat.getColor(getBaseContext(), R.color.green);
                }
                recordHolder.integralText.setTextColor(integralColor);
                // The record is stored as the row's tag so onClick can recover it from the clicked
                // view.
                recordHolder.itemView.setTag(record);
            }
        }

        @Override
        public int getItemCount() {
            return headerCount + getRecordCount() + footerCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (headerCount > 0 && position < headerCount) {
                return 0;
            } else if (isFooterPosition(position)) {
                return 2;
            }
            return 1;
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null)
                return;

            IntegralRecord record = (IntegralRecord) tag;
        }

        public int getRecordCount() {
            return records.size();
        }

        public boolean isFooterPosition(int position) {
            // Any position at or beyond the last record counts as footer; with 4 records and no
            // header, position 4 is the footer.
            return footerCount > 0 && position >= headerCount + getRecordCount();
        }
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView timeText;
        public TextView integralText;

        public RecordHolder(View itemView) {
            super(itemView);
            // A view inflated with a null parent loses its XML layout params, so full width and
            // wrap-content height are set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            titleText = itemView.findViewById(R.id.text1);
            timeText = itemView.findViewById(R.id.text2);
            integralText = itemView.findViewById(R.id.text3);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public FooterHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Static entry point that starts loadRecords on the given activity.
     */
    public static void startLoad(IntegralListActivity activity) {
        activity.loadRecords();
    }

    /**
     * Shows the footer spinner, requests the page after pageIndex and handles the reply. A page
     * with under 10 records ends paging: pageIndex becomes -1, loading stays 1 and the footer
     * shows no_more. A full page advances pageIndex to the requested page and clears loading.
     * Example: from pageIndex 0 it asks for Pages=1 and clears the list, and 10 rows move
     * pageIndex to 1 so the next call asks for page 2. A non-zero Status or a network exception
     * shows a message and closes the activity.
     */
    public final void loadRecords() {
        loading = 1;
        // footerHolder is null until the adapter has created the footer row, as on the first load
        // started right after setAdapter.
        if (footerHolder != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            footerHolder.image.startAnimation(animation);
            footerHolder.image.setVisibility(View.VISIBLE);
            footerHolder.text.setText("正在加载...");
            // Removes any click handler from the footer text while a request is running.
            footerHolder.text.setOnClickListener(null);
        }

        // The requested page is held in a final local so the listener can tell a first-page reply,
        // which replaces the list, from a later one.
        final int page = pageIndex + 1;
        AppRequest request = new AppRequest.Build("Custom/Integral/List.ashx").addParam("Pages", page + "").create();
        new HttpFormFuture.Builder(getApplicationContext()).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult future) {
                AppResponse response = future.getAttach();
                if (response.Status == 0) {
                    List<IntegralRecord> list = response.resultsToList(IntegralRecord.class);
                    if (page == 1) {
                        records.clear();
                    }
                    // a page with fewer than 10 records is the last one
                    if (list.size() < 10) {
                        pageIndex = -1;
                        loading = 1;
                        if (footerHolder != null) {
                            footerHolder.image.clearAnimation();
                            footerHolder.image.setVisibility(View.GONE);
                            footerHolder.text.setText(R.string.no_more);
                        }
                    } else {
                        pageIndex = page;
                        loading = 0;
                        if (footerHolder != null) {
                            footerHolder.image.clearAnimation();
                            footerHolder.image.setVisibility(View.VISIBLE);
                            footerHolder.text.setText("正在加载...");
                        }
                    }
                    // New rows are inserted starting at the old record count, which equals their
                    // adapter position when headerCount is 0; the footer moves down after them.
                    int size = records.size();
                    records.addAll(list);
                    adapter.notifyItemRangeInserted(size, list.size());
                } else {
                    AppUtils.showToast(IntegralListActivity.this, response.Message);
                    finish();
                }
            }

            @Override
            public void onException(AgnettyResult result) {
                AppUtils.showToastRes(IntegralListActivity.this, R.string.network_exception_message);
                finish();
            }
        }).execute();
    }
}
