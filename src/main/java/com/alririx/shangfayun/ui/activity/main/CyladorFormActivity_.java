/*
 * Extends the form activity with view injection, extras reading and result routing. onCreate reads
 * the mediatorID extra, runs the base onCreate, then sets the layout; setting the layout triggers
 * onViewChanged, which binds the fields, wires the buttons, builds the image strip and makes the
 * agreement title clickable. onActivityResult routes by request code: 1 records the chosen
 * mediator and submits, 2 adds a party row, 3 refreshes an edited row, and 4 adds picked images.
 * The submit button checks, in order, for an applicant, a respondent, at least one evidence image,
 * the agreement tick and a mediator, and stops at the first that is missing.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.cylador.listeners.CyladorFormFinishListener;
import app.cylador.listeners.CyladorFormFirstChoiceListener;
import app.cylador.listeners.CyladorFormLinkSpan;
import app.cylador.listeners.CyladorFormSecondChoiceListener;
import app.client.common.ui.dialog.BottomMenuDialog;
import app.upload.ImageStrip;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.ui.activity.mediate_service.MediationCommitteeActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util2.AppUtils;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;

public final class CyladorFormActivity_
    extends CyladorFormActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * holds the listeners registered during onCreate and notifies them every time a content view
     * is set
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public CyladorFormActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<CyladorFormActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, CyladorFormActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(
                    ((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Copies mediatorID when present. Missing extras, or a missing key, leave mediatorId as it
     * was, which is 0 on first creation.
     */
    public final void readExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ == null) {
            return ;
        }
        if (bundle_.containsKey("mediatorID")) {
            this.mediatorId = bundle_.getInt("mediatorID");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current only while super.onCreate runs
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // read before the base onCreate and before any view binding, so mediatorId is already set
        // when the button handlers first run
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // this call fires onViewChanged, so every view field is null until here
        this.setContentView(R.layout.activity_cylador_form);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // every setContentView variant re-notifies, so the fields are rebound to the new view
        // hierarchy
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // a new intent carrying mediatorID replaces the old id; without the key the old id is kept
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // mediator chosen (or skipped): go on with the submission
                if (resultCode != RESULT_CANCELED) {
                    // any result except cancel continues to submit, but only RESULT_OK replaces
                    // mediatorId; another result code submits with the current id, which may still
                    // be 0
                    if (resultCode == RESULT_OK) {
                        // expects data to carry a Mediator under "mediator"
                        mediatorId = ((Mediator) data.getSerializableExtra("mediator")).Uid;
                    }
                    submit();
                }
                break;
            case 2:
                // new party added
                if (resultCode == RESULT_OK) {
                    MediatePersonInfo person = (MediatePersonInfo) data.getSerializableExtra("person");
                    View view = View.inflate(this, R.layout.cylador_form_item, null);
                    // tagged before the holder is built, because the holder's clicks and submit
                    // both read the tag
                    view.setTag(person);
                    new ItemHolder(view, person);
                    // -1 is MATCH_PARENT width; each row is 90dp high with a 20dp gap below
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(90.0F));
                    params.bottomMargin = AppUtils.dpToPx(20.0F);
                    view.setLayoutParams(params);
                    // type 0 or 2 joins the applicants and every other type joins the respondents,
                    // so a returned type 1 becomes a respondent row
                    int type = person.type;
                    (type != 0 && type != 2 ? respondentLayout : applicantLayout).addView(view);
                }
                break;
            case 3:
                // existing party edited
                if (resultCode == RESULT_OK && selectedPerson != null) {
                    MediatePersonInfo person = (MediatePersonInfo) data.getSerializableExtra("person");
                    // updates the object in place, so the tag of the matching row is still this
                    // same object
                    selectedPerson.copyFrom(person);
                    LinearLayout layout;
                    if (person.type != 0 && person.type != 2) {
                        layout = respondentLayout;
                    } else {
                        layout = applicantLayout;
                    }
                    int childCount = layout.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        View child = layout.getChildAt(index);
                        MediatePersonInfo tag = (MediatePersonInfo) child.getTag();
                        // identity comparison picks out the row built from selectedPerson; rows
                        // whose tag is a different object are skipped
                        if (tag == selectedPerson) {
                            // rebinding refreshes the row's texts
                            new ItemHolder(child, tag);
                        }
                    }
                }
                break;
            case 4:
                // evidence images picked
                if (resultCode == RESULT_OK && data != null) {
                    // Matisse returns the chosen file paths under this key; each path is appended
                    // to the evidence strip
                    for (String path : data.getStringArrayListExtra("extra_result_selection_path")) {
                        imagePicker.addImage(path);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looks up every field by id and wires the add and submit buttons. A button missing from
        // the layout leaves its handler unset. It also sets the title and back button, creates the
        // evidence strip and turns the notice title inside the agreement text into a link.
        this.rootLayout = finder.internalFindViewById(R.id.rootLayout);
        this.titleView = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backView = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.applicantLayout = ((LinearLayout) finder.internalFindViewById(R.id.span1_layout));
        this.respondentLayout = ((LinearLayout) finder.internalFindViewById(R.id.span2_layout));
        this.remarksInput = ((EditText) finder.internalFindViewById(R.id.remarks_value));
        this.desInput = ((EditText) finder.internalFindViewById(R.id.des_value));
        this.imageUploadScroll = ((HorizontalScrollView) finder.internalFindViewById(R.id.image_upload_field));
        this.agreementCheck = ((CheckBox) finder.internalFindViewById(R.id.tiaojiexy));
        this.submitButton = ((Button) finder.internalFindViewById(R.id.submitBtn));
        View afficheSqr = (View) finder.internalFindViewById(R.id.sqr_addbtn);
        View afficheBsqr = (View) finder.internalFindViewById(R.id.bsqr_addbtn);
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorFormActivity activity = CyladorFormActivity_.this;
                    String message;
                    // checks run in a fixed order, and only the first failing one shows its
                    // message
                    if (activity.applicantLayout.getChildCount() == 0) {
                        message = "请添加申请人";
                    } else if (activity.respondentLayout.getChildCount() == 0) {
                        message = "请添加被申请人";
                    } else {
                        // with no evidence image the flow falls through to the upload prompt
                        if (activity.imagePicker.getImagePaths().length != 0) {
                            if (!activity.agreementCheck.isChecked()) {
                                AppUtils.showToast(activity, "请先阅读并同意人民调解当事人权利义务告知书");
                                return;
                            }
                            if (activity.mediatorId == 0) {
                                // no mediator yet: choose one first, submission continues in onActivityResult
                                MediationCommitteeActivity_.IntentBuilder builder = MediationCommitteeActivity_.intentBuilder(activity);
                                builder.get().putExtra("getResult", true);
                                // request code 1 returns to onActivityResult, which then calls
                                // submit
                                builder.startForResult(1);
                                return;
                            }
                            activity.submit();
                            return;
                        }
                        message = "请先上传证据材料";
                    }
                    AppUtils.showToast(activity, message);
                }
            });
        }

        if (afficheSqr!= null) {
            afficheSqr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorFormActivity_ activity = CyladorFormActivity_.this;
                    // the choice ids 1 and 2 match the cols values that launchEditor and
                    // ItemHolder handle
                    FieldItem[] items = {new FieldItem(1, "个人"), new FieldItem(2, "公司")};
                    new BottomMenuDialog(activity, items, new CyladorFormFirstChoiceListener(activity, items)).dialog.show();
                }
            });
        }

        if (afficheBsqr!= null) {
            afficheBsqr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorFormActivity_ activity = CyladorFormActivity_.this;
                    FieldItem[] items = {new FieldItem(1, "个人"), new FieldItem(2, "公司")};
                    // same two choices as the applicant button; only the listener class differs
                    new BottomMenuDialog(activity, items, new CyladorFormSecondChoiceListener(activity, items)).dialog.show();
                }
            });
        }

        titleView.setText("人民调解");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CyladorFormFinishListener(this));
        ImageStrip picker = new ImageStrip(imageUploadScroll);
        imagePicker = picker;
        picker.maxCount = 20;
        // a tap on the strip placeholder goes to onClick, which asks for permissions and then
        // opens the picker
        picker.placeholderView.setOnClickListener(this);
        // limits the evidence strip to 20 images
        String pro = agreementCheck.getText().toString();
        SpannableString ss = new SpannableString(pro);
        CyladorFormLinkSpan span = new CyladorFormLinkSpan(this);
        // the checkbox text must contain this 14-character title; otherwise start is -1 and
        // setSpan rejects the range
        int start = pro.indexOf("人民调解当事人权利义务告知书");
        ss.setSpan(span, start, start + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementCheck.setText(ss);
        // without LinkMovementMethod the span would not receive clicks
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
