/*
 * Lists mediation committees in a RecyclerView and, on tap, opens the mediator list for the chosen
 * committee. Loading is driven by a location permission outcome. If granted, a shared
 * LocationHelper reports a position and the list is fetched sorted by distance. If denied, or if
 * locating fails, the full list is fetched without coordinates. loadCommittees posts the request
 * and replaces the adapter's items on success. CommitteeAdapter supports optional header and
 * footer slots around the data rows, and SpacingDecoration reads the same counts to decide which
 * rows get a bottom gap.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.util.LocationHelper;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.Street;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 调解委员会列表
 */
public class MediationCommitteeActivity extends AppCompatActivity {
    public View rootView;

    public TextView titleText;

    public TextView backButton;

    public TextView rightButton;

    public RecyclerView listView;

    /**
     * Street filter. Values above zero are sent as oType, and zero means all streets.
     */
    public int streetId;

    /**
     * Forwarded to the mediator list as "getResult" to say whether a selection should be returned
     * to the caller.
     */
    public boolean returnResult = true;

    public CommitteeAdapter adapter;

    public String keyword = null;

    public View submitButton;

    /**
     * The flag is the permission result. When true, it reuses or creates the process-wide
     * LocationHelper, subscribes locationListener once and starts the client. When false, it loads
     * the unfiltered list immediately.
     */
    public void startLocating(Boolean granted) {
        if (granted) {
            if (LocationHelper.instance == null) {
                LocationHelper.instance = new LocationHelper(this);
            }
            // The listener is added once and removed when this activity is destroyed.
            if (!LocationHelper.instance.listeners.contains(locationListener)) {
                LocationHelper.instance.listeners.add(locationListener);
            }
            LocationHelper.instance.client.start();
        } else {
            loadCommittees(false, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes so the shared helper stops holding and calling back into a destroyed
        // activity.
        if (LocationHelper.instance != null) {
            LocationHelper.instance.listeners.remove(locationListener);
        }
        super.onDestroy();
    }

    public List<Street> streets;

    public List<MediationCommittee> committees;

    /**
     * Either callback ends in exactly one loadCommittees call. A failure shows a toast and loads
     * everything, and a fix loads by distance using only lon and lat.
     */
    public LocationHelper.LocationListener locationListener = new LocationHelper.LocationListener() {
        @Override
        public void onLocationFailed() {
            AppUtils.showToast(MediationCommitteeActivity.this,"位置信息获取失败，无法为您推荐最近的组织机构");
            loadAllCommittees(MediationCommitteeActivity.this);
        }

        @Override
        public void onLocationReceived(String province, String city, String dis, String address, double lon,
                      double lat) {
            loadNearbyCommittees(MediationCommitteeActivity.this, lon, lat);
        }

    };

    public static void loadNearbyCommittees(MediationCommitteeActivity activity, double lon, double lat) {
        activity.loadCommittees(true, lon, lat);
    }

    public static void loadAllCommittees(MediationCommitteeActivity activity) {
        activity.loadCommittees(false, 0, 0);
    }

    /**
     * Builds the form request incrementally. With streetId 5, location true, lon 120.1 and lat
     * 30.2, the params are oType "5", xMap "120.1", yMap "30.2" and SortType "1". With streetId 0
     * and location false, no params are added. On Status 0 the parsed list replaces the adapter
     * items wholesale. Any other status shows the server's Message and leaves the list untouched.
     */
    public final void loadCommittees(boolean location, double lon, double lat) {
        AppRequest.Build builder = new AppRequest.Build("Custom/Tj/BrokerOrg.ashx");
        if (streetId > 0) {
            builder.addParam("oType", streetId + "");
        }
        if (location) {
            builder.addParam("xMap", lon + "").addParam("yMap", lat + "")
                    .addParam("SortType", "1");
        }

        AppRequest request = builder.create();

        new HttpFormFuture.Builder(getApplicationContext())
                .setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult agnettyResult) {
                        AppResponse response = agnettyResult.getAttach();
                        if (response.Status == 0) {
                            committees = response.resultsToList(MediationCommittee.class);
                            adapter.items = committees;
                            adapter.notifyDataSetChanged();
                        } else {
                            AppUtils.showToast(MediationCommitteeActivity.this, response.Message);
                        }
                    }

                    @Override
                    public void onException(AgnettyResult agnettyResult) {
                        AppUtils.showToastRes(MediationCommitteeActivity.this, R.string.network_exception_message);
                    }


                }).execute();
    }


    /**
     * Both headerCount and footerCount start at zero and nothing here changes them, so by default
     * every position is a data row. The adapter is its own click listener for all item views.
     */
    public class CommitteeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
            View.OnClickListener {

        public int headerCount = 0;
        public int footerCount = 0;
        public List<MediationCommittee> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Total rows are headers, then data, then footers. For example, 1 + 4 + 1 gives 6.
            return headerCount + getDataCount() + footerCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below headerCount are headers, positions at or after headerCount plus the
            // data count are footers, and everything in between is an item.
            if (headerCount > 0 && position < headerCount) {
                return HEADER;
            }
            if (isFooterPosition(position)) {
                return PLACEHOLDER;
            }
            return ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == HEADER) {
                return new HeaderHolder(null);
            }

            if (viewType == PLACEHOLDER) {
                return new PlaceholderHolder(null);
            }

            if (viewType == ITEM) {
                View view =
                        View.inflate(MediationCommitteeActivity.this, R.layout.mediation_committee_list_item, null);
                view.setOnClickListener(this);
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return new ItemHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof ItemHolder) {
                ItemHolder holder = (ItemHolder) viewHolder;
                // Subtracts the header slots to get the data index. With one header, position 3
                // maps to items[2].
                MediationCommittee committee = items.get(position - headerCount);
                holder.nameText.setText(committee.O_name);
                // Stores the committee on the row so onClick can recover it without looking up a
                // position.
                holder.itemView.setTag(committee);
            }
        }

        @Override
        public void onClick(View v) {
            // Opens the mediator list with request code 1, which the generated subclass's
            // onActivityResult intercepts to pass a chosen mediator back to whoever opened this
            // screen.
            MediationCommittee committee = (MediationCommittee) v.getTag();

            MediatorListActivity_.MediatorListIntentBuilder builder = MediatorListActivity_.intentBuilder(MediationCommitteeActivity.this);
            builder.get().putExtra("mediationCommittee", committee);
            builder.get().putExtra("getResult", returnResult);
            builder.startForResult(1);
        }

        public int getDataCount() {
            return items.size();
        }

        /**
         * True only when footers exist and the position is past the last data row.
         */
        public boolean isFooterPosition(int position) {
            if (footerCount > 0 && position >= headerCount + getDataCount()) {
                return true;
            }
            return false;
        }
    }

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int PLACEHOLDER = 2;

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ItemHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.text1);
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(null);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(null);
        }
    }

    /**
     * Adds a bottom gap of the given size in dp under every data row except the last one. Headers
     * and footers get no gap. The variable named isItemPosition ends up true exactly for rows that
     * get no gap. With no headers and 3 items, positions 0 and 1 get the gap, and position 2 (2 +
     * 1 == 3) does not.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingDecoration(int dp) {
            this.spacing = AppUtils.dpToPx(dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            boolean isItemPosition = adapter.headerCount > 0 && position < adapter.headerCount;
            isItemPosition = isItemPosition || adapter.isFooterPosition(position);

            if (!isItemPosition) {
                isItemPosition = position + 1 == adapter.getDataCount() + adapter.headerCount;
            }

            if (!isItemPosition) {
                outRect.bottom = spacing;
            }
        }
    }
}
