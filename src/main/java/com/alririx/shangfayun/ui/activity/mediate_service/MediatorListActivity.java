/*
 * Lists the mediators of one mediation committee in a RecyclerView, with the committee shown as a
 * header row. MediatorAdapter reads the shared mediators list and headerView directly, and
 * TopSpacingDecoration reads the adapter's counts to space the rows. Tapping a row opens the
 * detail screen for a result when a user is logged in, or the login screen otherwise. A subclass
 * fills the fields from intent extras and bound views.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.ui.activity.LoginActivity_;

import java.util.ArrayList;
import java.util.List;

public class MediatorListActivity extends AppCompatActivity {

    public View rootView;
    public TextView titleView;
    public TextView backView;
    public TextView rightView;
    public RecyclerView recyclerView;

    public MediationCommittee committee;
    /**
     * Passed on to the detail screen to put it in picker mode.
     */
    public boolean hasResult;

    public MediatorAdapter adapter;

    /**
     * Read live by the adapter. Adapter positions are offset from list indexes by headerCount.
     */
    public List<Mediator> mediators = new ArrayList<>();

    /**
     * Must be set before the adapter creates its header holder, which wraps this view.
     */
    public View headerView;
    public class MediatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public int headerCount = 1;
        public int footerCount = 0;

        /**
         * With headerCount 1, footerCount 0 and three mediators, getItemCount is 4. Position 0
         * gives type 0, and positions 1 to 3 give type 1.
         */
        @Override
        public int getItemViewType(int position) {
            if (headerCount > 0 && position < headerCount)
            {
                return 0; // header holder
            }
            else if (isFooter(position))
            {
                return 2; // footer holder
            }
            return 1; // item holder
        }

        /**
         * True for positions past the header and all mediators, and only when a footer is counted.
         */
        public boolean isFooter(int position)
        {
            return footerCount > 0 && position >= headerCount + mediators.size();
        }

        @Override
        public int getItemCount() {
            return headerCount + mediators.size() + footerCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof MediatorViewHolder)
            {
                MediatorViewHolder viewHolder = (MediatorViewHolder) holder;
                // Position 1 maps to mediators.get(0) because the header takes position 0.
                Mediator mediator = mediators.get(position - headerCount);
                viewHolder.nameView.setText(mediator.B_name);
                viewHolder.sexIcon.setImageLevel("男".equals(mediator.B_sex) ? 0 : 1);
                viewHolder.projectView.setText(new StringBuilder().append("擅长：").append(mediator.B_project).toString());
                viewHolder.timeView.setText(new StringBuilder().append("参加调解时间：").append(mediator.B_worktime).toString());

                // The tag carries the mediator to onClick, which receives only the view.
                viewHolder.itemView.setTag(mediator);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0)
            {
                return new HeaderViewHolder(headerView);
            }
            else if (viewType == 2)
            {
                return new FooterViewHolder(null);
            }
            else if (viewType == 1)
            {
                View view = View.inflate(MediatorListActivity.this, R.layout.mediator_list_item, null);
                view.setOnClickListener(this);
                // Inflated without a parent, the row has no layout params, so they are set here to
                // fill the width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                MediatorViewHolder viewHolder = new MediatorViewHolder(view);
                return viewHolder;
            }
            return null;
        }

        @Override
        public void onClick(View v) {
            // Request code 1 is the code the subclass's onActivityResult handles. hasResult tells
            // the detail screen whether to act as a picker.
            Mediator mediator = (Mediator)v.getTag();
            if (AppGlobal.mUser != null)
            {
                MediatorDetailActivity_.MediatorDetailIntentBuilder builder = MediatorDetailActivity_.intentBuilder(MediatorListActivity.this);
                builder.get().putExtra("mediator", mediator);
                builder.get().putExtra("hasResult", hasResult);
                builder.startForResult(1);
            }
            else
            {
                LoginActivity_.createIntentBuilder(MediatorListActivity.this).start();
            }
        }
    }

    public class MediatorViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView projectView;
        public TextView timeView;
        public ImageView sexIcon;

        public MediatorViewHolder(View itemView) {
            super(itemView);
            sexIcon = itemView.findViewById(R.id.sexLabel);
            nameView = itemView.findViewById(R.id.text1);
            projectView = itemView.findViewById(R.id.text2);
            timeView = itemView.findViewById(R.id.text3);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public class TopSpacingDecoration extends RecyclerView.ItemDecoration {

        public int topOffset;

        public TopSpacingDecoration(int topOffset) {
            // The argument is in dp and is converted to pixels once, here.
            this.topOffset = AppUtils.dpToPx(topOffset);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Example with one header: position 0 (the header) and position 1 (the first mediator)
            // get no gap. Positions 2 onward get topOffset above them.
            int itemPosition = parent.getChildAdapterPosition(view);
            // No spacing above the header, the footer or the first item
            boolean isHeader = adapter.headerCount > 0 && itemPosition < adapter.headerCount;
            if (!isHeader && !adapter.isFooter(itemPosition) && itemPosition != adapter.headerCount)
            {
                outRect.top = topOffset;
            }
        }
    }

}
