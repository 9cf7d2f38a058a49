/*
 * Fills the base class's detail views from an OrderInfo. onCreate reads the order from the
 * "orderInfo" argument, and onCreateView returns the cached layout. onViewCreated fires the view
 * notifier, whose onViewChanged binds the view fields, attaches the video, file and mediator click
 * handlers, and then calls afterViews to fill everything in. afterViews tags contentView so the
 * filling runs once per cached layout, while onDestroyView drops the view references, which the
 * next onViewChanged binds again.
 */
package app.order.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.OrderFile;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.mediate_service.MediatorDetailActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.OrderFilesActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.VideoMediateActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 调解订单详情页面：绑定视图、设置点击事件并填充订单信息
 */
public final class OrderDetailFragment extends BaseOrderDetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Root used by internalFindViewById; once onDestroyView clears it, every lookup returns null.
     */
    public View fragmentView;
    /**
     * This fragment's own notifier: onCreate registers the fragment on it, and onViewCreated fires
     * it to run onViewChanged.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public OrderDetailFragment() {
        new HashMap<>();
    }

    /**
     * onCreate reads the order only from an "orderInfo" argument, so a builder must supply it
     * under that key.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each view creation, so the fields that onDestroyView nulled are bound again
        // here.
        headBg = hasViews.internalFindViewById(R.id.spanHeadBg);
        productView = (TextView) hasViews.internalFindViewById(R.id.productValue);
        statusView = (TextView) hasViews.internalFindViewById(R.id.statusValue);
        partyContainer = (LinearLayout) hasViews.internalFindViewById(R.id.span2Bg);
        contentsView = (TextView) hasViews.internalFindViewById(R.id.content_value);
        descriptionView = (TextView) hasViews.internalFindViewById(R.id.desValue);
        imageContainer = (LinearLayout) hasViews.internalFindViewById(R.id.image_container);
        timeRowBg = hasViews.internalFindViewById(R.id.span50Bg);
        mediateTypeView = (TextView) hasViews.internalFindViewById(R.id.tjtype_value);
        addressLayout = hasViews.internalFindViewById(R.id.address_layout);
        addressView = (TextView) hasViews.internalFindViewById(R.id.address_value);
        timeView = (TextView) hasViews.internalFindViewById(R.id.time_value);
        orderNumberView = (TextView) hasViews.internalFindViewById(R.id.orderNumberValue);
        orderTimeView = (TextView) hasViews.internalFindViewById(R.id.orderTimeValue);
        completeTimeView = (TextView) hasViews.internalFindViewById(R.id.completeTimeValue);
        stateRowBg = hasViews.internalFindViewById(R.id.span7Bg);
        lawyerStatView = (TextView) hasViews.internalFindViewById(R.id.lawyer_stat_value);
        lawyerMakeLabel = (TextView) hasViews.internalFindViewById(R.id.lawyer_make_label);
        lawyerMakeView = (TextView) hasViews.internalFindViewById(R.id.lawyer_make);
        // These views only receive click handlers and are null-checked because
        // internalFindViewById returns null for an absent id or root.
        View videoButton = hasViews.internalFindViewById(R.id.videoBtn);
        View fileButton = hasViews.internalFindViewById(R.id.fileBtn);
        View mediatorLabel = hasViews.internalFindViewById(R.id.tjyLabel);
        if (videoButton != null) {
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler reads orderInfo at click time, so it uses whatever order the
                    // fragment holds then.
                    ActivityIntentBuilder<?> launcher = VideoMediateActivity_.fragmentIntentBuilder(OrderDetailFragment.this);
                    OrderInfo info = orderInfo;
                    launcher.extra("orderInfo", info);
                    launcher.start();
                }
            });
        }
        if (fileButton != null) {
            fileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityIntentBuilder<?> launcher = OrderFilesActivity_.builderForFragment(OrderDetailFragment.this);
                    OrderInfo info = orderInfo;
                    launcher.extra("orderInfo", info);
                    launcher.start();
                }
            });
        }
        if (mediatorLabel != null) {
            mediatorLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A LawyerID of 0 makes the click do nothing; any other value is passed as the
                    // "id" extra.
                    if (orderInfo.LawyerID != 0) {
                        ActivityIntentBuilder<?> launcher = MediatorDetailActivity_.fragmentIntentBuilder(OrderDetailFragment.this);
                        int lawyerId = orderInfo.LawyerID;
                        launcher.extra("id", lawyerId);
                        launcher.start();
                    }
                }
            });
        }
        // Called last because afterViews needs both the bound fields and the handlers in place.
        afterViews();
    }

    /**
     * Fills the views from orderInfo. This needs orderInfo to be non-null and the view fields to
     * be bound.
     */
    protected void afterViews(){
        // The tag marks the cached contentView as already filled, so a recreated view does not get
        // its party rows added twice.
        if(contentView.getTag() != null){
            return;
        }
        contentView.setTag(new Object());
        // activity must be set before createPersonView and the base listeners, which use it as
        // their context.
        activity = (OrderDetailActivity) getActivity();
        productView.setText(orderInfo.getTypeName());
        statusView.setText(orderInfo.getStatName());

        // Applicants come first and respondents after; a null list adds nothing.
        if(orderInfo.Sqr != null) {
            for (MediatePersonInfo person : orderInfo.Sqr) {
                View ret = createPersonView("申请人", person);
                partyContainer.addView(ret);
            }
        }
        if(orderInfo.Bsqr != null) {
            for (MediatePersonInfo person : orderInfo.Bsqr) {
                View ret = createPersonView("被申请人", person);
                partyContainer.addView(ret);
            }
        }

        // XzList is iterated without a null check, so it must be non-null; an empty list adds no
        // rows.
        for (MediationCommittee committee : orderInfo.XzList) {
            // Committee rows reuse the party row layout, but their value is O_name and their tag
            // is the committee, which committeeClickListener reads.
            View ret = View.inflate(activity, R.layout.mediate_person_item, null);

            TextView sqrLabelView = ret.findViewById(R.id.sqrLabel);
            TextView sqrValueView = ret.findViewById(R.id.sqrName);
            sqrLabelView.setText("行政机关");
            sqrValueView.setText(committee.O_name);
            ret.setTag(committee);
            ret.setOnClickListener(committeeClickListener);
            partyContainer.addView(ret);
        }

        contentsView.setText(orderInfo.Contents);
        descriptionView.setText(orderInfo.Remark);

        // 有附件时逐个添加图片，否则隐藏图片区域
        LinearLayout container = this.imageContainer;
        View.OnClickListener listener = imageClickListener;
        List<OrderFile> files = orderInfo.FileList;
        View imageParent = (View) container.getParent();
        if (files != null && !files.isEmpty()) {
            imageParent.setVisibility(View.VISIBLE);
            // Clearing first keeps the child indexes aligned with FileList order, which
            // imageClickListener relies on.
            container.removeAllViews();
            for (OrderFile file : files) {
                String path = file.FilePath;
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each image is 100dp wide, and -1 is MATCH_PARENT for the height.
                container.addView(imageView, AppUtils.dpToPx(100.0F), -1);
                AppUtils.glideWith(imageView).load(path).into(imageView);
                if (listener != null) {
                    imageView.setOnClickListener(listener);
                }
            }
        } else {
            // With no attachments the container's parent is hidden, not just the container itself.
            imageParent.setVisibility(View.GONE);
        }

        orderNumberView.setText(orderInfo.Number);
        orderTimeView.setText(orderInfo.AddTime);
        completeTimeView.setText(orderInfo.FinishTime);

        lawyerStatView.setText(orderInfo.mStatName);
        lawyerMakeView.setText(orderInfo.Make);

        //仅在这些状态下显示处理状态信息
        if(orderInfo.Stat != 1 && orderInfo.Stat != 2 && orderInfo.Stat != -2){
            // For example, Stat 0 or 9 hides the state row here.
            stateRowBg.setVisibility(View.GONE);
        }
        else {
            stateRowBg.setVisibility(View.VISIBLE);
        }

        // Statuses 0, 1 and 2 show the header and time row with the time and mediation mode. -2,
        // -1, 9 and 10 hide both. Any other Stat leaves their visibility unchanged.
        switch(orderInfo.Stat){
            case -2:
            case -1:
                headBg.setVisibility(View.GONE);
                timeRowBg.setVisibility(View.GONE);
                break;
            case 0:
            case 1:
            case 2:
                headBg.setVisibility(View.VISIBLE);
                timeRowBg.setVisibility(View.VISIBLE);
                timeView.setText(orderInfo.Time);
                // Only TjType 2 shows the address row; every other value takes the online branch
                // and hides it.
                if(orderInfo.TjType == 2) {//线下
                    mediateTypeView.setText("线下调解");
                    addressLayout.setVisibility(View.VISIBLE);
                    addressView.setText(orderInfo.TjAddress);
                }
                else {
                    mediateTypeView.setText("线上调解");
                    addressLayout.setVisibility(View.GONE);
                }

                break;
            case 9:
            case 10:
                headBg.setVisibility(View.GONE);
                timeRowBg.setVisibility(View.GONE);
                break;
        }


        // Only Stat -2 gets the second label text; every other status uses the first.
        if(orderInfo.Stat != -2){

            lawyerMakeLabel.setText("调解员回复");

        }
        else {
            lawyerMakeLabel.setText("不予受理告知书");

        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        // The current notifier is swapped for this fragment's own while it registers, then
        // restored after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // orderInfo is assigned only when the argument exists, and afterViews needs it set.
        if (arguments != null && arguments.containsKey("orderInfo")) {
            orderInfo = (OrderInfo) arguments.getSerializable("orderInfo");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = fragmentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call returns the cached contentView, so fragmentView and contentView are the
        // same object that afterViews fills.
        if ((fragmentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            fragmentView = inflater.inflate(R.layout.fragment_xztj_detail, container, false);
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Only view references are cleared. orderInfo, activity and the base contentView stay, so
        // the same filled layout returns and is bound again on the next onViewChanged.
        super.onDestroyView();
        fragmentView = null;
        headBg = null;
        productView = null;
        statusView = null;
        partyContainer = null;
        contentsView = null;
        descriptionView = null;
        imageContainer = null;
        timeRowBg = null;
        mediateTypeView = null;
        addressLayout = null;
        addressView = null;
        timeView = null;
        orderNumberView = null;
        orderTimeView = null;
        completeTimeView = null;
        stateRowBg = null;
        lawyerStatView = null;
        lawyerMakeLabel = null;
        lawyerMakeView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are announced only after the base setup, which is what triggers onViewChanged and binds them.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * build() creates an OrderDetailFragment that carries the arguments accumulated on the
     * builder.
     */
    public static class Builder extends FragmentBuilder<Builder, BaseOrderDetailFragment> {

        @Override
        public OrderDetailFragment build() {
            OrderDetailFragment fragment = new OrderDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
