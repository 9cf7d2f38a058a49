/*
 * Subclass of OrderInfoFragment that uses AndroidAnnotations' HasViews and OnViewChangedNotifier
 * to find its views by id and fill them from the order. onCreate registers this fragment as a
 * view-change listener and reads orderInfo from the arguments. onCreateView keeps the root view
 * for lookups, and onViewCreated fires onViewChanged, which finds views and attaches click
 * handlers. The first time for a given content view, onViewChanged also binds the order text,
 * lawyer details and thumbnails. onDestroyView drops the view references.
 */
package app.order.detail;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderFile;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInfoFragmentBinder extends OrderInfoFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment's view-change listeners: onCreate makes it the current notifier while
     * registering, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    /**
     * Root of the current view tree, read by internalFindViewById; it is null before onCreateView
     * and after onDestroyView, so lookups then return null.
     */
    private View rootView;

    public OrderInfoFragmentBinder() {
        // unused map allocation
        new HashMap<>();
    }

    public static OrderInfoFragmentBuilder builder() {
        return new OrderInfoFragmentBuilder();
    }

    /**
     * Runs from onViewCreated. Lookups and listeners are redone for every new view tree because
     * each tree has new view objects. Any id missing from the layout comes back null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.productValue = (TextView) hasViews.internalFindViewById(R.id.productValue);
        this.statusValue = (TextView) hasViews.internalFindViewById(R.id.statusValue);
        this.titleValue = (TextView) hasViews.internalFindViewById(R.id.titleValue);
        this.desValue = (TextView) hasViews.internalFindViewById(R.id.desValue);
        this.image_container = (LinearLayout) hasViews.internalFindViewById(R.id.image_container);
        this.orderNumberValue = (TextView) hasViews.internalFindViewById(R.id.orderNumberValue);
        this.orderTimeValue = (TextView) hasViews.internalFindViewById(R.id.orderTimeValue);
        this.completeTimeValue = (TextView) hasViews.internalFindViewById(R.id.completeTimeValue);
        this.laywerName = (TextView) hasViews.internalFindViewById(R.id.laywerName);
        this.phoneValue = (TextView) hasViews.internalFindViewById(R.id.phoneValue);
        this.span7Bg = hasViews.internalFindViewById(R.id.span7Bg);
        this.lawyer_stat_value = (TextView) hasViews.internalFindViewById(R.id.lawyer_stat_value);
        this.lawyer_make = (TextView) hasViews.internalFindViewById(R.id.lawyer_make);
        View view = hasViews.internalFindViewById(R.id.callBtn);
        // Tapping the lawyer name opens the lawyer profile for orderInfo.LawyerID.
        TextView textView = this.laywerName;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaywerDetailActivity_.intentBuilder(hostActivity)
                            .withLsUid(orderInfo.LawyerID)
                            .start();
                }
            });
        }
        // The call button first requests CALL_PHONE through RxPermissions and passes the granted
        // flag to callPhone. Errors in that request stream are only printed.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissions rxPermissions = new RxPermissions(hostActivity);
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> callPhone(granted), Throwable::printStackTrace);
                }
            });
        }
        // The tag marks a content view that is already bound. Because contentView is reused across
        // view recreation, its texts and images are filled only once. hostActivity is set here,
        // and the click handlers above read it only when tapped.
        if (this.contentView.getTag() == null) {
            this.contentView.setTag(new Object());
            hostActivity = (OrderDetailActivity) getActivity();

            // 1. 绑定基本信息
            productValue.setText(orderInfo.getTypeName());
            statusValue.setText(orderInfo.getStatName());
            titleValue.setText(orderInfo.Remark);
            desValue.setText(orderInfo.Contents);
            orderNumberValue.setText(orderInfo.Number);
            orderTimeValue.setText(orderInfo.AddTime);
            completeTimeValue.setText(orderInfo.FinishTime);

            // 2. 绑定律师信息
            laywerName.setText(orderInfo.LawyerName);
            phoneValue.setText(orderInfo.LawyerMobile);
            lawyer_stat_value.setText(orderInfo.mStatName);
            lawyer_make.setText(orderInfo.Make);
            // The background span is visible only for Stat 1 or 2; for example, Stat 3 hides it.
            int stat = orderInfo.Stat;
            if (stat != 1 && stat != 2) {
                span7Bg.setVisibility(View.GONE);
            } else {
                span7Bg.setVisibility(View.VISIBLE);
            }

            // 3. 绑定图片信息
            LinearLayout container = this.image_container;
            View.OnClickListener listener = this.photoClickListener;
            List<OrderFile> pathList = orderInfo.FileList;
            // The container's parent is the whole image section, hidden when FileList is null or
            // empty.
            View parent = (View) container.getParent();
            if (pathList != null && !pathList.isEmpty()) {
                parent.setVisibility(View.VISIBLE);
                // Old thumbnails are cleared first, so each child's position equals its place in
                // FileList, which is the index photoClickListener sends.
                container.removeAllViews();
                for (OrderFile file : pathList) {
                    String path = file.FilePath;
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is 100 dp wide, converted to pixels, and -1 (MATCH_PARENT)
                    // high.
                    container.addView(imageView, AppUtils.dpToPx(100.0F), -1);
                    AppUtils.glideWith(imageView).load(path).into(imageView);
                    if (listener != null) {
                        imageView.setOnClickListener(listener);
                    }
                }
            } else {
                parent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is current only while registration and the superclass onCreate run; the
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments_ = getArguments();
        if (arguments_ != null) {
            // The orderInfo argument must be present, because onViewChanged reads its fields when
            // binding.
            if (arguments_.containsKey("orderInfo")) {
                this.orderInfo = (OrderInfo) arguments_.getSerializable("orderInfo");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass returns the cached contentView, so rootView is that reused tree; the
        // inflation below runs only if it returned null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_guwen_detail, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping view references lets the old view tree be collected; the parent still keeps
        // contentView.
        this.rootView = null;
        this.productValue = null;
        this.statusValue = null;
        this.titleValue = null;
        this.desValue = null;
        this.image_container = null;
        this.orderNumberValue = null;
        this.orderTimeValue = null;
        this.completeTimeValue = null;
        this.laywerName = null;
        this.phoneValue = null;
        this.span7Bg = null;
        this.lawyer_stat_value = null;
        this.lawyer_make = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.delegate.notifyViewChanged(this);
    }

    /**
     * build() returns the binder subclass with the collected arguments, so fragments made this way
     * run the view binding.
     */
    public static class OrderInfoFragmentBuilder extends FragmentBuilder<OrderInfoFragmentBuilder, OrderInfoFragment> {

        @Override
        public OrderInfoFragmentBinder build() {
            OrderInfoFragmentBinder fragment = new OrderInfoFragmentBinder();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
