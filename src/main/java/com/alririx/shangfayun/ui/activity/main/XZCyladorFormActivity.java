/*
 * Builds a mediation request form whose rows hold people, companies and mediation committees, plus
 * an attachment image strip. A click on a registered view requests storage and camera permission
 * and then opens a Matisse picker limited to the strip's free slots. Person and company editors
 * open for result with code 2 to add and code 3 to edit; an edit stores the row's person in
 * selectedPerson first. Each row keeps its data object as the view tag, which the row holders and
 * getCommitteeUids read back.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.upload.ImageStrip;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.util2.AppUtils;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;

import java.util.ArrayList;

public class XZCyladorFormActivity extends BaseActivity implements View.OnClickListener {

	public TextView titleView;

	public TextView backView;

	public HorizontalScrollView imageUploadField;

	public LinearLayout personContainer;

	public LinearLayout addPersonContainer;

	public LinearLayout committeeContainer;

	public EditText contentInput;

	public EditText remarkInput;

	public ImageStrip imageUploadHelper;

	public MediatePersonInfo selectedPerson;

	public CheckBox agreeCheckBox;

	public Button submitButton;

	@Override
	public void onClick(View v) {
		// RxPermissions emits a single true only when both permissions are granted, and
		// openImagePicker receives that value.
		new RxPermissions(this)
				.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.subscribe(this::openImagePicker, Throwable::printStackTrace);
	}

	public void openImagePicker(Boolean granted) {
		if (granted) {
			SelectionCreator creator = Matisse.from(XZCyladorFormActivity.this)
					.choose(MimeType.ofAll());
			// Camera capture is enabled, and the capture strategy names the file provider
			// authority for the photo files.
			creator.mSelectionSpec.capture = true;

			CaptureStrategy captureStrategy = new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image");
			creator.mSelectionSpec.captureStrategy = captureStrategy;
			creator.mSelectionSpec.countable = true;
			// Passing the strip's remaining slots keeps a selection from exceeding its capacity.
			creator.maxSelectable(imageUploadHelper.remainingSlots());
			creator.mSelectionSpec.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
			// -1 leaves the picker's screen orientation unspecified.
			creator.mSelectionSpec.orientation = -1;
			creator.thumbnailScale(0.85f);
			creator.mSelectionSpec.imageEngine = new GlideEngine();
			creator.mSelectionSpec.showPreview = false;

			// Request code 4 marks results from this picker.
			creator.forResult(4);
		} else {
			AppUtils.showToast(this, "获取权限失败");
		}
	}

	public void openWebGuide() {
		WebViewActivity_.IntentBuilder webViewActivityBuilder = WebViewActivity_.newBuilder(this);
		webViewActivityBuilder.get().putExtra("title", "");
		// 告知书页面由后台（base_url 设置）提供
		webViewActivityBuilder.withUrl(System.getProperty("base_url", getString(R.string.base_url)) + "page/gzs");
		webViewActivityBuilder.start();
	}

	// style 为 1 时添加个人，为 2 时添加单位
	public static void startEditorForType(XZCyladorFormActivity context, int type, int style) {
		// Any style other than 1 or 2 starts nothing; both editors use request code 2 to add.
		if (style == 1) {
			CyladorPersonActivity_.CyladorPersonIntentBuilder intent = CyladorPersonActivity_.createIntentBuilder(context);
			intent.get().putExtra("type", type);
			intent.startForResult(2);
		} else if (style == 2){
			CyladorCompanyActivity_.IntentBuilder intent;
			intent = CyladorCompanyActivity_.intent(context);
			intent.get().putExtra("type", type);
			intent.startForResult(2);
		}
	}

	// 调解委员会列表项
	public class CommitteeViewHolder implements View.OnClickListener {

		public View rootView;

		public TextView nameView;

		public TextView phoneView;

		public TextView deleteView;

		public CommitteeViewHolder(View rootView, MediationCommittee committee) {
			this.rootView = rootView;

			nameView = rootView.findViewById(R.id.name);
			phoneView = rootView.findViewById(R.id.phone);
			deleteView = rootView.findViewById(R.id.delete);

			deleteView.setOnClickListener(this);

			nameView.setText(committee.O_name);
			// The second line reads as the position followed by the supervisor in full-width
			// parentheses.
			phoneView.setText(String.format("%s（%s）", committee.O_position, committee.O_supervosor));
		}

		@Override
		public void onClick(View v) {
			MediationCommittee committee = (MediationCommittee) rootView.getTag();
			// 删除
			((LinearLayout)rootView.getParent()).removeView(rootView);
		}
	}


	// 人的视图
	public class PersonViewHolder implements View.OnClickListener {
		public View rootView;

		public TextView nameView;
		public TextView phoneView;

		public TextView editView;
		public TextView deleteView;


		public PersonViewHolder(View rootView, MediatePersonInfo person) {
			this.rootView = rootView;

			nameView = rootView.findViewById(R.id.name);
			phoneView = rootView.findViewById(R.id.phone);
			editView = rootView.findViewById(R.id.edit);
			deleteView = rootView.findViewById(R.id.delete);

			editView.setOnClickListener(this);
			deleteView.setOnClickListener(this);

			// cols 1 shows personal name and mobile and cols 2 shows company ones; any other value
			// leaves both texts unset.
			if (person.cols == 1) {
				nameView.setText(person.name);
				phoneView.setText(person.mobile);
			} else if (person.cols == 2) {
				nameView.setText(person.companyname);
				phoneView.setText(person.companymobile);
			}
		}

		@Override
		public void onClick(View v) {
			// The row's tag must hold the MediatePersonInfo it shows, or this cast fails.
			MediatePersonInfo person = (MediatePersonInfo) rootView.getTag();
			if (v == editView) {
				// 编辑
				selectedPerson = person;
				if (person.cols == 1) {
					CyladorPersonActivity_.CyladorPersonIntentBuilder intent = CyladorPersonActivity_.createIntentBuilder(XZCyladorFormActivity.this);
					intent.get().putExtra("person", person);
					intent.startForResult(3);
				} else if (person.cols == 2) {
					CyladorCompanyActivity_.IntentBuilder intent = CyladorCompanyActivity_.intent(XZCyladorFormActivity.this);
					intent.get().putExtra("person", person);
					intent.startForResult(3);
				}
			} else {
				// 删除
				((LinearLayout)rootView.getParent()).removeView(rootView);
			}
		}
	}

	public final ArrayList<Integer> getCommitteeUids() {
		// Every child must carry a MediationCommittee tag; uids follow the row order, and an empty
		// container gives an empty list.
		int childCount = committeeContainer.getChildCount();
		ArrayList<Integer> result = new ArrayList<>();
		for (int i = 0; i < childCount; i++) {
			View committeeView = committeeContainer.getChildAt(i);
			MediationCommittee committee = (MediationCommittee) committeeView.getTag();
			result.add(committee.Uid);
		}
		return result;
	}

}
