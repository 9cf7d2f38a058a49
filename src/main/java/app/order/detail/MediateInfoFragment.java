/*
 * Fragment that shows a mediation order. It holds the order, the host detail activity and
 * references to the text and container views the page fills. buildItemView inflates one row per
 * party, with the given label and either a personal or a company name. It stores the party on the
 * row as its tag, so personClickListener can open the matching applicant screen.
 * photoClickListener opens a photo pager at the tapped image, and onCreateView inflates the layout
 * once and reuses it afterwards.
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
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantCompanyInfoActivity_;
import com.alririx.shangfayun.ui.activity.mediate_service.ApplicantPersonInfoActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

public class MediateInfoFragment extends BaseFragment {
    public OrderInfo orderInfo;

    // 宿主Activity
    public OrderDetailActivity hostActivity;

    // 视图组件
    public TextView statusText;
    public View applicantContainer;
    public LinearLayout partiesContainer;
    public View mediatorContainer;
    public TextView titleText;
    public TextView orderNumberText;
    public TextView orderTimeText;
    public TextView completeTimeText;
    public TextView phoneText;
    public View statusBackground;
    public TextView lawyerStatText;
    public TextView lawyerMakeText;
    public TextView feeText;
    public TextView remarkText;
    public TextView amountText;

    public View extraContainer;
    public TextView addressText;
    public TextView contactText;
    public TextView createTimeText;
    public LinearLayout imageContainer;

    /**
     * hostActivity must be set first because it is the inflation context. A cols value of 1 shows
     * name; any other value shows companyname.
     */
    public final View buildItemView(String title, MediatePersonInfo person) {
        TextView label;
        TextView partyName;
        View partyView = View.inflate(hostActivity, R.layout.mediate_person_item, null);
        label = (TextView) partyView.findViewById(R.id.sqrLabel);
        partyName = (TextView) partyView.findViewById(R.id.sqrName);
        label.setText(title);
        partyName.setText(person.cols == 1 ? person.name : person.companyname);
        // The tag carries the party to personClickListener, which reads it back with a cast to
        // MediatePersonInfo.
        partyView.setTag(person);
        partyView.setOnClickListener(personClickListener);
        return partyView;
    }

    public View.OnClickListener personClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MediatePersonInfo person = (MediatePersonInfo) v.getTag();
            // 根据类型启动Activity
            int cols = person.cols;
            // cols 1 opens the personal applicant screen and cols 2 the company one, each
            // receiving the party under the "mediate" extra; any other value does nothing on tap.
            if (cols == 1) {
                ApplicantPersonInfoActivity_.intentBuilder(hostActivity)
                        .extra("mediate", person)
                        .start();
            } else if (cols == 2) {
                ApplicantCompanyInfoActivity_.intentBuilder(hostActivity)
                        .extra("mediate", person)
                        .start();
            }
        }
    };

    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The thumbnail's position among its parent's children becomes the start index, so
            // tapping the third image gives 2. This matches the image list only while the
            // container holds just those images, in order.
            int index = ((ViewGroup) v.getParent()).indexOfChild(v);
            Intent intent = new Intent(hostActivity, PhotoPagerActivity.class);
            intent.putExtra("images", orderInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is a BaseFragment field kept across view recreation, so the layout is
        // inflated only the first time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_cylador_detail, container, false);
        }
        // a cached view must be detached from its old parent before it is returned again
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }
}
