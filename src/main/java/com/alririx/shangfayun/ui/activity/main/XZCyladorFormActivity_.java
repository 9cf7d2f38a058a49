/*
 * Binds the administrative mediation form's views once the layout is set, wires its buttons, and
 * builds and sends the submission. onCreate installs this instance's notifier, registers the
 * activity, runs the base onCreate and then sets the layout; the setContentView override then
 * fires onViewChanged. Applicants, respondents and committees live as child views in three
 * containers. onActivityResult tags each child with its data object, and the submit handler reads
 * those tags back to build a multipart request. Submit also reads the ImageStrip created in
 * onViewChanged, so it relies on that binding having run first.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.cylador.listeners.XZCyladorFormFinishListener;
import app.cylador.listeners.XZCyladorFormLinkSpan;
import app.cylador.listeners.XZCyladorFormSubmitListener;
import app.cylador.listeners.XZCyladorFormFirstChoiceListener;
import app.cylador.listeners.XZCyladorFormSecondChoiceListener;
import app.client.common.ui.dialog.BottomMenuDialog;
import app.upload.ImageStrip;
import app.util2.AppUtils;
import app.util.JsonUtil;

import com.android.agnetty.future.upload.form.FormUploadFile;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.mediate_service.XzjgListActivity_;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XZCyladorFormActivity_
  extends XZCyladorFormActivity
  implements HasViews, OnViewChangedListener
{
  
  
  public XZCyladorFormActivity_() {
    new HashMap();
  }
  
  /**
   * Returns a new builder whose intent targets this class; startForResult on it opens the form.
   */
  public static XZCyladorFormActivity_.IntentBuilder intentBuilder(Context context) {
    return new XZCyladorFormActivity_.IntentBuilder(context);
  }
  
  /**
   * Notifier owned by this instance. onCreate installs it while registering the activity as
   * listener, and each setContentView overload fires it, so onViewChanged runs after the layout
   * exists.
   */
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  
  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Unchecked cast: the type the caller expects must match the view actually found under the id,
    // or a ClassCastException surfaces where the value is used.
    return (T)this.findViewById(viewId);
  }
  
  public void onCreate(Bundle savedInstanceState) {
    // Registration below goes to whichever notifier is current, so this instance's injector is
    // installed first and the previous notifier is put back once the base onCreate has run.
    OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(lastInjector);
    // Setting the layout here goes through the override below, which fires onViewChanged, so views
    // are bound only after super.onCreate has returned.
    this.setContentView(R.layout.activity_xztiaojie_form);
  }
  
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the base call ensures the new hierarchy is in place when onViewChanged looks
    // up its views.
    this.injector.notifyViewChanged(this);
  }
  
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each container field holds one child view per added applicant, respondent or committee, and
    // submit counts and reads those children.
    titleView = hasViews.internalFindViewById(R.id.base_title);
    backView = hasViews.internalFindViewById(R.id.base_back);
    personContainer = hasViews.internalFindViewById(R.id.span1_layout);
    addPersonContainer = hasViews.internalFindViewById(R.id.span2_layout);
    this.committeeContainer = hasViews.internalFindViewById(R.id.span3_layout);
    contentInput = hasViews.internalFindViewById(R.id.remarks_value);
    remarkInput = hasViews.internalFindViewById(R.id.des_value);
    imageUploadField = hasViews.internalFindViewById(R.id.image_upload_field);
    agreeCheckBox = hasViews.internalFindViewById(R.id.tiaojiexy);
    this.submitButton = hasViews.internalFindViewById(R.id.submitBtn);
    View applicantAddButton = hasViews.internalFindViewById(R.id.sqr_addbtn);
    View respondentAddButton = hasViews.internalFindViewById(R.id.bsqr_addbtn);
    View committeeAddButton = hasViews.internalFindViewById(R.id.xzjg_addbtn);
    // Submit checks, in order, that the applicant, respondent and committee lists are non-empty
    // and that at least one evidence image was chosen, and shows the first failing message as a
    // toast. The agreement checkbox is checked last, with its own toast and early return.
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          XZCyladorFormActivity activity = XZCyladorFormActivity_.this;
          String message;
          if (activity.personContainer.getChildCount() == 0) {
            message = "请添加申请人";
          } else if (activity.addPersonContainer.getChildCount() == 0) {
            message = "请添加被申请人";
          } else if (activity.committeeContainer.getChildCount() == 0) {
            message = "请添加行政机关";
          } else {
            // With images present the flow goes on to the agreement check and the upload. Without
            // them, message falls to the evidence prompt set after this block.
            if (activity.imageUploadHelper.getImagePaths().length != 0) {
              if (!activity.agreeCheckBox.isChecked()) {
                AppUtils.showToast(activity, "请先阅读并同意人民调解当事人权利义务告知书");
                return;
              }
              // Each child's tag is the MediatePersonInfo stored by onActivityResult, so these
              // arrays hold person objects in on-screen order, serialized to JSON for the Sqr and
              // Bsqr parameters.
              int applicantCount = activity.personContainer.getChildCount();
              Object[] applicants = new Object[applicantCount];
              for (int i = 0; i < applicantCount; i++) {
                applicants[i] = activity.personContainer.getChildAt(i).getTag();
              }
              int respondentCount = activity.addPersonContainer.getChildCount();
              Object[] respondents = new Object[respondentCount];
              for (int i = 0; i < respondentCount; i++) {
                respondents[i] = activity.addPersonContainer.getChildAt(i).getTag();
              }
              ArrayList<Integer> committeeIds = activity.getCommitteeUids();
              AppRequest.Build build = new AppRequest.Build("Custom/Tj/SubmitXz.ashx")
                      .addParam("Sqr", JsonUtil.toJson(applicants)).addParam("Bsqr", JsonUtil.toJson(respondents))
                      .addParam("Contents", activity.contentInput.getText().toString())
                      .addParam("Remark", activity.remarkInput.getText().toString());
              // 以逗号拼接所选行政机关的编号
              Object[] ids = committeeIds.toArray(new Object[0]);
              // Appends a comma after every id and then trims the last one: ids 3, 7 and 12 give
              // 3,7,12, before the delete, then 3,7,12. An empty list leaves an empty string
              // because the length check skips the delete.
              StringBuilder builder = new StringBuilder();
              for (Object id : ids) {
                builder.append(id);
                builder.append(",");
              }
              int length = builder.length();
              if (length >= 1) {
                builder.delete(length - 1, length);
              }
              AppRequest.Build fileBuild = build.addParam("Bid", builder.toString());
              // Each person's attached files go under the form field name held in that person's
              // exp value, applicants first, then respondents.
              for (int i = 0; i < applicantCount; i++) {
                MediatePersonInfo info = (MediatePersonInfo) applicants[i];
                for (String path : info.uploadFiles) {
                  fileBuild.addFile(new FormUploadFile(info.exp, AppUtils.getFileName(path), path));
                }
              }
              for (int i = 0; i < respondentCount; i++) {
                MediatePersonInfo info = (MediatePersonInfo) respondents[i];
                for (String path : info.uploadFiles) {
                  fileBuild.addFile(new FormUploadFile(info.exp, AppUtils.getFileName(path), path));
                }
              }
              // All evidence images share the ZjFiles field name.
              for (String path : activity.imageUploadHelper.getImagePaths()) {
                fileBuild.addFile(new FormUploadFile("ZjFiles", AppUtils.getFileName(path), path));
              }
              AppRequest request = fileBuild.create();
              // The request runs through HttpFormFuture and the submit listener receives its
              // outcome; returning here keeps the validation toast below from showing.
              new HttpFormFuture.Builder(activity).setData(request).setListener(new XZCyladorFormSubmitListener(activity))
                      .execute();
              return;
            }
            message = "请先上传证据材料";
          }
          AppUtils.showToast(activity, message);
        }
      });
    }
    if (applicantAddButton != null) {
      applicantAddButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          XZCyladorFormActivity_ activity = XZCyladorFormActivity_.this;
          // Both add buttons offer the same two choices with ids 1 and 2; only the listener class
          // given to the dialog differs between the applicant and respondent buttons.
          FieldItem[] items = {new FieldItem(1, "个人"), new FieldItem(2, "公司")};
          new BottomMenuDialog(activity, items, new XZCyladorFormFirstChoiceListener(activity, items)).dialog.show();
        }
      });
    }
    if (respondentAddButton != null) {
      respondentAddButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          XZCyladorFormActivity_ activity = XZCyladorFormActivity_.this;
          FieldItem[] items = {new FieldItem(1, "个人"), new FieldItem(2, "公司")};
          new BottomMenuDialog(activity, items, new XZCyladorFormSecondChoiceListener(activity, items)).dialog.show();
        }
      });
    }
    if (committeeAddButton != null) {
      committeeAddButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          XZCyladorFormActivity activity = XZCyladorFormActivity_.this;
          // The current committee ids go to the picker as selectedIds, and request code 5 routes
          // its answer to the committee branch of onActivityResult.
          ArrayList<Integer> selectedIds = activity.getCommitteeUids();
          XzjgListActivity_.IntentBuilder builder = XzjgListActivity_.builder(activity);
          builder.get().putExtra("selectedIds", selectedIds);
          builder.startForResult(5);
        }
      });
    }
    titleView.setText("行政调解");
    backView.setVisibility(View.VISIBLE);
    backView.setOnClickListener(new XZCyladorFormFinishListener(this));
    // The strip is kept in imageUploadHelper, which submit reads. It is limited to 20 images, and
    // its placeholder's clicks go to this activity's own click handler.
    ImageStrip helper = new ImageStrip(imageUploadField);
    imageUploadHelper = helper;
    helper.maxCount = 20;
    helper.placeholderView.setOnClickListener(this);
    // 告知书文字设为可点击链接
    String agreementText = agreeCheckBox.getText().toString();
    SpannableString spannable = new SpannableString(agreementText);
    XZCyladorFormLinkSpan linkSpan = new XZCyladorFormLinkSpan(this);
    // Marks the agreement title inside the checkbox text as a clickable span; 14 is that title's
    // character count and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
    int start = agreementText.indexOf("人民调解当事人权利义务告知书");
    spannable.setSpan(linkSpan, start, start + 14, 33);
    agreeCheckBox.setText(spannable);
    agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Branches on request code: 2 adds a person, 3 refreshes an edited person, 4 appends chosen
    // images and 5 replaces the committee list. Cancelled results and other codes change nothing.
    switch (requestCode) {
      case 2:
          if (resultCode == Activity.RESULT_OK) {
              MediatePersonInfo person = (MediatePersonInfo) data.getSerializableExtra("person");
            // 现在添加到布局中
            View v = View.inflate(this, R.layout.cylador_form_item, null);
            // Submit later reads this tag back and casts it, so it must be the person object
            // itself.
            v.setTag(person);
            new PersonViewHolder(v,person);
            // Each entry is full width and 90 dp high, with a 20 dp gap below it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(90));
            lp.bottomMargin=AppUtils.dpToPx(20);
            v.setLayoutParams(lp);
            // 加到对应的布局中
              int type = person.type;
              // Type 0 or 2 goes to the applicant container and any other type to the respondent
              // one; for example, type 1 lands among respondents.
              LinearLayout layout = type == 0 || type==2 ? personContainer : addPersonContainer;
            layout.addView(v);
          }
          break;
      case 3:
          if (resultCode == Activity.RESULT_OK && selectedPerson!=null) {
              MediatePersonInfo person = (MediatePersonInfo) data.getSerializableExtra("person");
              // The edited values are copied into the existing selectedPerson object, so the view
              // tag still points at it and submit sends the new data.
              this.selectedPerson.copyFrom(person);
              // Types 0 and 2 are routed to the applicants here, matching the add path.
              LinearLayout layout = person.type==0 || person.type==2 ? this.personContainer : addPersonContainer;
              int childCount = layout.getChildCount();
              // Matches by reference, not by value, and rebinds only the view whose tag is that
              // same object.
              for (int i = 0; i < childCount; i++){
                  View childAt = layout.getChildAt(i);
                  MediatePersonInfo tag = (MediatePersonInfo) childAt.getTag();
                  if(tag == selectedPerson)//如果选择修改的添加人员
                  new PersonViewHolder(childAt, tag);
              }
          }
          break;
      case 4:
            // 图片选择回调
          if(resultCode==Activity.RESULT_OK && data!=null) {
              // Each returned path is added to the image strip, whose paths submit uploads as
              // evidence.
              ArrayList<String> images = data.getStringArrayListExtra("extra_result_selection_path");
              for (String img : images) {
                  imageUploadHelper.addImage(img);
              }
          }
          break;
        case 5:
          //行政机关回调
          if(resultCode==Activity.RESULT_OK) {
              MediationCommittee[] committees = (MediationCommittee[]) data.getSerializableExtra("person");
              // Clearing first makes the returned array the whole new selection, so picking again
              // does not duplicate entries.
              committeeContainer.removeAllViews();
              for (MediationCommittee committee : committees) {
                  // 现在添加到布局中
                  View v = View.inflate(this, R.layout.cylador_form_xz_item, null);
                  v.setTag(committee);
                  new CommitteeViewHolder(v, committee);
                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                          LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(90));
                  lp.bottomMargin = AppUtils.dpToPx(20);
                  v.setLayoutParams(lp);
                  committeeContainer.addView(v);
              }
          }
          break;
    }
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<XZCyladorFormActivity_.IntentBuilder>
  {
    
    public IntentBuilder(Context context) {
      super(context, XZCyladorFormActivity_.class);
    }

    
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Only an Activity context can receive a result; any other context gets a plain start and
      // requestCode goes unused.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity)context), this.intent, requestCode, null);
      } else {
        context.startActivity(this.intent, null);
      }
      return new PostActivityStarter(context);
    }
  }
}
