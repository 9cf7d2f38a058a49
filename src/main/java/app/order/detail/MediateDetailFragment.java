/*
 * Shows the details of one mediation order. The fragment gets or inflates its view, binds view
 * fields by id, then fills them from orderInfo. orderInfo arrives as the "orderInfo" argument,
 * which onCreate reads, and the builder class below packs arguments onto a new instance. The
 * notifier handed the fragment in onViewCreated calls onViewChanged. That method wires the video,
 * file and mediator buttons, and on the first fill only it writes texts, party rows, file
 * thumbnails and status-dependent visibility. onDestroyView drops every view reference, and the
 * next onViewChanged binds fresh ones.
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
 * Final subclass of MediateInfoFragment that plugs into the AndroidAnnotations view API. As
 * HasViews it answers id lookups from rootView, and as OnViewChangedListener it receives the call
 * that binds the views.
 */
public final class MediateDetailFragment extends MediateInfoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * View returned by onCreateView, either from the base class or inflated here;
     * internalFindViewById reads it and onDestroyView clears it.
     */
    public View rootView;

    /**
     * Per-instance notifier; onCreate makes it the current one and onViewCreated hands it this
     * fragment so onViewChanged runs with the inflated view.
     */
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Public no-argument constructor, which the builder below calls and which the framework needs
     * to recreate the fragment.
     */
    public MediateDetailFragment() {
        new HashMap<>();
    }

    @Override
    public  <T extends View> T internalFindViewById(int resId) {
        // Returns null while no view exists, that is, before onCreateView or after onDestroyView.
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // assigned or used.
        return rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class gets the first chance to supply the view. Only when it returns null is
        // fragment_cylador_detail inflated, with attachToRoot false because the framework adds the
        // returned view to the container itself.
        if ( (this.rootView = super.onCreateView(inflater, container, savedInstanceState) ) == null) {
            this.rootView = inflater.inflate(R.layout.fragment_cylador_detail, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This has to run after super.onViewCreated so the base class has set up its view state
        // before onViewChanged binds the fields.
        helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These fields belong to the base class. The fill step below uses them without null
        // checks, so the layout must contain each of these ids.
        applicantContainer = finder.internalFindViewById(R.id.spanHeadBg);
        statusText = (TextView) finder.internalFindViewById(R.id.productValue);
        titleText = (TextView) finder.internalFindViewById(R.id.statusValue);
        imageContainer = (LinearLayout) finder.internalFindViewById(R.id.span2Bg);
        orderNumberText = (TextView) finder.internalFindViewById(R.id.tjyName);
        orderTimeText = (TextView) finder.internalFindViewById(R.id.content_value);
        completeTimeText = (TextView) finder.internalFindViewById(R.id.desValue);
        partiesContainer = (LinearLayout) finder.internalFindViewById(R.id.image_container);
        mediatorContainer = finder.internalFindViewById(R.id.span50Bg);
        phoneText = (TextView) finder.internalFindViewById(R.id.tjtype_value);
        statusBackground = finder.internalFindViewById(R.id.address_layout);
        lawyerStatText = (TextView) finder.internalFindViewById(R.id.address_value);
        lawyerMakeText = (TextView) finder.internalFindViewById(R.id.time_value);
        feeText = (TextView) finder.internalFindViewById(R.id.orderNumberValue);
        remarkText = (TextView) finder.internalFindViewById(R.id.orderTimeValue);
        amountText = (TextView) finder.internalFindViewById(R.id.completeTimeValue);
        extraContainer = finder.internalFindViewById(R.id.span7Bg);
        addressText = (TextView) finder.internalFindViewById(R.id.lawyer_stat_value);
        contactText = (TextView) finder.internalFindViewById(R.id.lawyer_make_label);
        createTimeText = (TextView) finder.internalFindViewById(R.id.lawyer_make);
        // The three clickable views are optional: each gets its listener only when its id is found
        // in the layout.
        View videoBtn = finder.internalFindViewById(R.id.videoBtn);
        View fileBtn = finder.internalFindViewById(R.id.fileBtn);
        View tjLabel = finder.internalFindViewById(R.id.tjyLabel);
        if (videoBtn != null) {
            videoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts the video mediation screen with orderInfo under the "orderInfo"
                    // extra. The value is read at click time, not when the listener is set.
                    MediateInfoFragment fragment = MediateDetailFragment.this;
                    ActivityIntentBuilder<?> builder = VideoMediateActivity_.fragmentIntentBuilder(fragment);
                    OrderInfo info = fragment.orderInfo;
                    builder.extra("orderInfo", info);
                    builder.start();
                }
            });
        }
        if (fileBtn != null) {
            fileBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MediateInfoFragment fragment = MediateDetailFragment.this;
                    // Same pattern for the order files screen: the intent carries orderInfo under
                    // "orderInfo".
                    ActivityIntentBuilder<?> builder = OrderFilesActivity_.builderForFragment(fragment);
                    OrderInfo info = fragment.orderInfo;
                    builder.extra("orderInfo", info);
                    builder.start();
                }
            });
        }
        if (tjLabel != null) {
            tjLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MediateInfoFragment fragment = MediateDetailFragment.this;
                    // Only open the mediator page when a mediator is assigned
                    if (fragment.orderInfo.LawyerID != 0) {
                        // The mediator screen receives only LawyerID, as an int under "id".
                        ActivityIntentBuilder<?> builder = MediatorDetailActivity_.fragmentIntentBuilder(fragment);
                        int lawyerId = fragment.orderInfo.LawyerID;
                        builder.extra("id", lawyerId);
                        builder.start();
                    }
                }
            });
        }
        // The tag marks that the views were already filled once
        if (contentView.getTag() == null) {
            // Setting the tag before filling makes a later onViewChanged on the same contentView
            // skip this whole block, so party rows are not appended a second time.
            contentView.setTag(new Object());
            // The fragment must be hosted by OrderDetailActivity, or this cast throws
            // ClassCastException.
            hostActivity = (OrderDetailActivity) getActivity();
            // From here on orderInfo is dereferenced without a check, so the "orderInfo" argument
            // must have been supplied.
            statusText.setText(this.orderInfo.getTypeName());
            titleText.setText(this.orderInfo.getStatName());
            // Applicant rows labelled "申请人" are appended to imageContainer first, then respondent
            // rows labelled "被申请人". A null array adds no rows, and rows are appended rather than
            // replaced.
            MediatePersonInfo[] applicants = this.orderInfo.Sqr;
            if (applicants != null) {
                for (MediatePersonInfo applicant : applicants) {
                    View itemView = buildItemView("申请人", applicant);
                    imageContainer.addView(itemView);
                }
            }
            MediatePersonInfo[] respondents = this.orderInfo.Bsqr;
            if (respondents != null) {
                for (MediatePersonInfo respondent : respondents) {
                    View itemView = buildItemView("被申请人",respondent);
                    imageContainer.addView(itemView);
                }
            }
            orderNumberText.setText(this.orderInfo.LawyerName);
            orderTimeText.setText(this.orderInfo.Contents);
            completeTimeText.setText(this.orderInfo.Remark);
            LinearLayout container = partiesContainer;
            View.OnClickListener clickListener = photoClickListener;
            List<OrderFile> fileList = this.orderInfo.FileList;
            View parent = (View) container.getParent();
            // One thumbnail per attached file; the whole block is hidden when there are none
            if (fileList != null && !fileList.isEmpty()) {
                parent.setVisibility(View.VISIBLE);
                // Clearing first keeps views already in the container from mixing with the new
                // thumbnails.
                container.removeAllViews();
                for (OrderFile file : fileList) {
                    String path = file.FilePath;
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is 100dp wide, converted to pixels by AppUtils.dpToPx, and -1
                    // (MATCH_PARENT) high; three files give a row 300dp wide.
                    container.addView(imageView, AppUtils.dpToPx(100.0F), -1);
                    // The image is loaded from FilePath through Glide's load/into chain, so it
                    // appears once loading completes.
                    AppUtils.glideWith(imageView).load(path).into(imageView);
                    // Every thumbnail shares the single photoClickListener from the base class;
                    // when that listener is null, the thumbnails get no click handler.
                    if (clickListener != null) {
                        imageView.setOnClickListener(clickListener);
                    }
                }
            } else {
                parent.setVisibility(View.GONE);
            }
            feeText.setText(this.orderInfo.Number);
            remarkText.setText(this.orderInfo.AddTime);
            amountText.setText(this.orderInfo.FinishTime);
            addressText.setText(this.orderInfo.mStatName);
            createTimeText.setText(this.orderInfo.Make);
            // extraContainer shows only for Stat 1, 2 and -2. For example, Stat 0 hides it, while
            // Stat -2 shows it even though the switch below hides the applicant and mediator
            // containers.
            if (this.orderInfo.Stat == 1 ||
                    this.orderInfo.Stat == 2 ||
                    this.orderInfo.Stat == -2) {
                extraContainer.setVisibility(View.VISIBLE);
            } else {
                extraContainer.setVisibility(View.GONE);
            }
            // Stat 0, 1 and 2 show the applicant and mediator containers and fill Time and the
            // mediation mode. Stat 9, 10, -1 and -2 hide both containers. Any other value leaves
            // their visibility as the layout set it.
            switch (orderInfo.Stat) {
                case 1:
                case 2:
                case 0:
                    applicantContainer.setVisibility(View.VISIBLE);
                    mediatorContainer.setVisibility(View.VISIBLE);
                    lawyerMakeText.setText(this.orderInfo.Time);
                    // TjType 2 selects "线下调解" and shows the address row with TjAddress. Every
                    // other TjType, including 0, selects "线上调解" and hides that row.
                    if (this.orderInfo.TjType == 2) {
                        phoneText.setText("线下调解");
                        statusBackground.setVisibility(View.VISIBLE);
                        lawyerStatText.setText(this.orderInfo.TjAddress);
                    } else {
                        phoneText.setText("线上调解");
                        statusBackground.setVisibility(View.GONE);
                    }
                    break;
                case 9:
                case 10:
                    applicantContainer.setVisibility(View.GONE);
                    mediatorContainer.setVisibility(View.GONE);
                    break;
                case -2:
                case -1:
                    applicantContainer.setVisibility(View.GONE);
                    mediatorContainer.setVisibility(View.GONE);
            }
            // The label depends only on Stat: -2 gets "不予受理告知书", and every other value, including
            // ones the switch does not list, gets "调解员回复".
            if (orderInfo.Stat != -2) {
                contactText.setText("调解员回复");
            } else {
                contactText.setText("不予受理告知书");
            }
        }
    }

    /**
     * Starting point for creating the fragment with arguments; finish with build() so that
     * onCreate finds orderInfo in the bundle.
     */
    public static MediateDetailFragmentBuilder createBuilder() {
        return new MediateDetailFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the base class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        // Registers this fragment with the notifier made current above, so
        // helper.notifyViewChanged in onViewCreated reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args$ = getArguments();
        if (args$ != null) {
            if (args$.containsKey("orderInfo")) {
                // orderInfo is read from the arguments before super.onCreate runs, so the base
                // class already sees it. Without the "orderInfo" key, the field keeps its earlier
                // value.
                orderInfo = (OrderInfo) args$.getSerializable("orderInfo");
            }
        }
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps this fragment's notifier current only for the span
        // of its own onCreate.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, while the fields still point at the views.
        super.onDestroyView();
        // References to the views are dropped so that a destroyed view hierarchy is not kept
        // alive; onViewChanged rebinds them when the view is next created.
        rootView = null;
        applicantContainer = null;
        statusText = null;
        titleText = null;
        imageContainer = null;
        orderNumberText = null;
        orderTimeText = null;
        completeTimeText = null;
        partiesContainer = null;
        mediatorContainer = null;
        phoneText = null;
        statusBackground = null;
        lawyerStatText = null;
        lawyerMakeText = null;
        feeText = null;
        remarkText = null;
        amountText = null;
        extraContainer = null;
        addressText = null;
        contactText = null;
        createTimeText = null;
    }

    /**
     * Builder whose build() returns a MediateDetailFragment carrying the args bundle collected
     * through FragmentBuilder. Its declared result type is the base MediateInfoFragment, and
     * build() narrows it.
     */
    public static class MediateDetailFragmentBuilder extends
            FragmentBuilder<MediateDetailFragmentBuilder, MediateInfoFragment> {

        @Override
        public MediateDetailFragment build() {
            MediateDetailFragment fragment = new MediateDetailFragment();
            // The arguments are attached before the fragment is returned, so onCreate can read
            // "orderInfo" from getArguments().
            fragment.setArguments(args);
            return fragment;
        }
    }

}
