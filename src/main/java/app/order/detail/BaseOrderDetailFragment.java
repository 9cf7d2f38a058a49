/*
 * Base fragment for a mediation order's detail screen. It holds the detail layout's views, the
 * order and the hosting activity, and it supplies click listeners that open a party's info screen,
 * a committee's info screen or a photo pager. Subclasses bind the view fields and set orderInfo
 * and activity, and both must be set before rows are built or clicked. The inflated layout is
 * cached in contentView and reused when the view is recreated.
 */
package app.order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.base.BaseFragment;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantCompanyInfoActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantPersonInfoActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.XzjgInfoActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * 调解订单详情页面的基础类
 */
public class BaseOrderDetailFragment extends BaseFragment {

    public View headBg;

    public TextView productView;

    public TextView statusView;

    public LinearLayout partyContainer;

    public TextView contentsView;

    public TextView descriptionView;

    public LinearLayout imageContainer;

    public View timeRowBg;

    public TextView mediateTypeView;

    public View addressLayout;

    public TextView addressView;

    public TextView timeView;

    public TextView orderNumberView;

    public TextView orderTimeView;

    public TextView completeTimeView;

    public View stateRowBg;

    public TextView lawyerStatView;

    public TextView lawyerMakeLabel;

    public TextView lawyerMakeView;


    /**
     * The order being shown, also read by imageClickListener for the attachment paths.
     */
    public OrderInfo orderInfo;

    /**
     * Hosting activity, used as the context for inflating rows and building launch intents; it is
     * not derived from getActivity() here.
     */
    public OrderDetailActivity activity;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, so a recreated view returns the already-filled
        // hierarchy.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.fragment_xztj_detail, container   , false);
        }
        // A reused view may still sit in its old parent, and a view can have only one parent, so
        // it is detached before it is returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if(parent != null){
            parent.removeView(contentView);
        }
        return contentView;
    }

    /**
     * Builds one party row: the label goes on the left, and the value is the name when cols is 1,
     * otherwise the company name. The person is stored as the row's tag for personClickListener.
     */
    public final View createPersonView(String label, MediatePersonInfo person){
        View ret = View.inflate(activity, R.layout.mediate_person_item, null);

        TextView sqrLabelView = ret.findViewById(R.id.sqrLabel);
        TextView sqrValueView = ret.findViewById(R.id.sqrName);
        sqrLabelView.setText(label);
        sqrValueView.setText(person.cols == 1 ? person.name : person.companyname);
        ret.setTag(person);
        ret.setOnClickListener(personClickListener);

        return ret;
    }

    /**
     * Chooses the screen from cols: 1 opens the person info screen and 2 the company info screen,
     * each with the person under "mediate". Any other value does nothing.
     */
    public View.OnClickListener personClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MediatePersonInfo person = (MediatePersonInfo)v.getTag();
            ActivityIntentBuilder<?> launcher;
            switch (person.cols){
                case 1:
                    launcher = ApplicantPersonInfoActivity_.intentBuilder(activity);
                    launcher.extra("mediate", person);
                    break;
                case 2:
                    launcher = ApplicantCompanyInfoActivity_.intentBuilder(activity);
                    launcher.extra("mediate", person);
                    break;
                default:
                    return;
            }
            launcher.start();
        }
    };

    /**
     * Expects the row's tag to be a MediationCommittee and passes it under "mediate".
     */
    public View.OnClickListener committeeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MediationCommittee committee = (MediationCommittee)v.getTag();
            ActivityIntentBuilder<?> launcher;
            launcher = XzjgInfoActivity_.intentBuilder(activity);
            launcher.extra("mediate", committee);
            launcher.start();
        }
    };

    /**
     * The tapped image's position among its siblings becomes the pager's start index, so the
     * container must hold only the attachment images, in file order. For example, tapping the
     * third image opens the pager at index 2.
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewGroup container = (ViewGroup)v.getParent();
            int index = container.indexOfChild(v);
            Intent it = new Intent(activity, PhotoPagerActivity.class);
            it.putExtra("images", orderInfo.getFilePath());
            it.putExtra("index", index);
            startActivity(it);
        }
    };
}
