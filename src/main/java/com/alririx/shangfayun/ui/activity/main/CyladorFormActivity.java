/*
 * Runs the mediation request form, which collects applicant and respondent rows, description
 * fields and evidence images, then sends them as one multipart request. Each party row is a view
 * whose tag holds its MediatePersonInfo. Rows are added through person or company editor screens
 * started with request code 2, and edited through the same screens with request code 3. Image
 * picking first asks for permissions and then opens Matisse with request code 4. submit() reads
 * the rows back from the two layouts by tag, so whatever rows are on screen are exactly what gets
 * sent. CyladorFormActivity_ fills the view fields and mediatorId and handles the results.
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
import app.util.JsonUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.SuccessActivity_;
import com.alririx.shangfayun.ui.activity.WebViewActivity_;

public class CyladorFormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Binds one party row: it looks up the row's four views, routes edit and delete clicks to
     * itself, and fills the texts according to info.cols. For cols 1 it shows name and mobile, for
     * cols 2 it shows company name and company mobile, and for any other value it leaves the texts
     * as inflated. Building a new holder on the same view rebinds the listeners and refreshes the
     * texts.
     */
    public class ItemHolder implements View.OnClickListener {
        public View itemView;
        public TextView nameView;
        public TextView phoneView;
        public TextView editView;
        public TextView deleteView;

        public ItemHolder(View itemView, MediatePersonInfo info) {
            super();
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.name);
            phoneView = itemView.findViewById(R.id.phone);
            editView = itemView.findViewById(R.id.edit);
            deleteView = itemView.findViewById(R.id.delete);
            editView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            switch (info.cols){
                case 1:
                    nameView.setText(info.name);
                    phoneView.setText(info.mobile);
                    break;
                case 2:
                    nameView.setText(info.companyname);
                    phoneView.setText(info.companymobile);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // reads the party from the row's tag, which the caller sets before constructing the
            // holder
            MediatePersonInfo info = (MediatePersonInfo) itemView.getTag();
            // any click other than edit is the delete view; removing the row from its layout also
            // drops the party from the next submit, since submit reads the layout children
            if (v == editView){
                // remembered so the request-code-3 result can copy the edited data into this same
                // object and find its row by identity
                selectedPerson = info;
                switch (info.cols){
                    case 1: {
                        CyladorPersonActivity_.CyladorPersonIntentBuilder builder = CyladorPersonActivity_.createIntentBuilder(CyladorFormActivity.this);
                        builder.get().putExtra("person", info);
                        // request code 3 marks an edit, as opposed to code 2 for a new party
                        builder.startForResult(3);
                        break;
                    }
                    case 2: {
                        CyladorCompanyActivity_.IntentBuilder builder = CyladorCompanyActivity_.intent(CyladorFormActivity.this);
                        builder.get().putExtra("person", info);
                        builder.startForResult(3);
                        break;
                    }
                }
            } else {
                ((LinearLayout)itemView.getParent()).removeView(itemView);
            }
        }
    }

    public View rootLayout;
    public TextView titleView;
    public TextView backView;

    public LinearLayout applicantLayout;
    public LinearLayout respondentLayout;
    public EditText remarksInput;
    public EditText desInput;
    public HorizontalScrollView imageUploadScroll;
    public CheckBox agreementCheck;
    public Button submitButton;

    /**
     * stays 0 until a mediator is known; the submit button then asks for one before submitting
     */
    public int mediatorId;
    public MediatePersonInfo selectedPerson;
    /**
     * evidence image strip, created in onViewChanged
     */
    public ImageStrip imagePicker;

    /**
     * Opens the person editor for cols 1 or the company editor for cols 2, both with request code
     * 2 (new party), and passes type along. Any other cols value opens nothing. The returned
     * person's type later decides which list the new row joins.
     */
    public static void launchEditor(CyladorFormActivity activity, int type, int cols){
        switch (cols){
            case 1: {
                CyladorPersonActivity_.CyladorPersonIntentBuilder builder = CyladorPersonActivity_.createIntentBuilder(activity);
                builder.get().putExtra("type", type);
                builder.startForResult(2);
                break;
            }
            case 2: {
                CyladorCompanyActivity_.IntentBuilder builder = CyladorCompanyActivity_.intent(activity);
                builder.get().putExtra("type", type);
                builder.startForResult(2);
                break;
            }
        }
    }

    /**
     * Receives the permission result. When permission is granted, it configures a Matisse
     * selection of all MIME types with camera capture through the app's file provider and numbered
     * selection, then starts it with request code 4. When permission is refused, it only shows a
     * toast.
     */
    public void openImagePicker(Boolean result){
        if (result){
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofAll());
            creator.mSelectionSpec.capture = true;
            CaptureStrategy captureStrategy = new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image");
            SelectionSpec spec = creator.mSelectionSpec;
            spec.captureStrategy = captureStrategy;
            spec.countable = true;
            // caps the selection at what the strip reports as remaining room
            creator.maxSelectable(imagePicker.remainingSlots());
            int gridSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            spec = creator.mSelectionSpec;
            spec.gridExpectedSize = gridSize;
            spec.orientation = -1;
            creator.thumbnailScale(0.85F);
            GlideEngine engine = new GlideEngine();
            spec = creator.mSelectionSpec;
            spec.imageEngine = engine;
            spec.showPreview = false;
            creator.forResult(4);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    /**
     * The notice page path is appended directly to the base URL, so the base_url system property,
     * or the string resource used as fallback, must end with "/".
     */
    public void openNoticePage() {
        WebViewActivity_.IntentBuilder builder = WebViewActivity_.newBuilder(this);
        builder.get().putExtra("title", "");
        // 告知书页面由后台（base_url 设置）提供
        builder.withUrl(System.getProperty("base_url", getString(R.string.base_url)) + "page/gzs");
        builder.start();
    }

    public final void submit() {
        // rows are read in on-screen order; every child tag must be a MediatePersonInfo, since
        // both loops below cast it
        int applicantCount = applicantLayout.getChildCount();
        Object[] applicants = new Object[applicantCount];
        for (int i = 0; i < applicantCount; i++){
            applicants[i] = applicantLayout.getChildAt(i).getTag();
        }
        int respondentCount = respondentLayout.getChildCount();
        Object[] respondents = new Object[respondentCount];
        for (int i = 0; i < respondentCount; i++){
            respondents[i] = respondentLayout.getChildAt(i).getTag();
        }
        AppRequest.Build builder = new AppRequest.Build("Custom/Tj/Submit.ashx")
                .addParam("Sqr", JsonUtil.toJson(applicants))
                .addParam("Bsqr", JsonUtil.toJson(respondents))
                .addParam("Contents", remarksInput.getText().toString())
                .addParam("Remark", desInput.getText().toString())
                .addParam("Bid", mediatorId + "");
        // each party's files are sent under that party's exp field name, so several files may
        // share one field name
        for (int i = 0; i < applicantCount; i++){
            MediatePersonInfo info = (MediatePersonInfo) applicants[i];
            for (String path : info.uploadFiles){
                builder.addFile(new FormUploadFile(info.exp, AppUtils.getFileName(path), path));
            }
        }
        for (int i = 0; i < respondentCount; i++){
            MediatePersonInfo info = (MediatePersonInfo) respondents[i];
            for (String path : info.uploadFiles){
                builder.addFile(new FormUploadFile(info.exp, AppUtils.getFileName(path), path));
            }
        }
        // all evidence images share the field name ZjFiles
        for (String path : imagePicker.getImagePaths()){
            builder.addFile(new FormUploadFile("ZjFiles", AppUtils.getFileName(path), path));
        }
        AppRequest request = builder.create();
        new HttpFormFuture.Builder(this)
                .setData(request)
                .setListener(new AgnettyFutureListener() {

                    @Override
                    public void onStart(AgnettyResult future) {
                        // disabled while the request runs so a second tap cannot send it twice
                        submitButton.setEnabled(false);
                    }

                    @Override
                    public void onComplete(AgnettyResult future) {
                        AppResponse resp = future.getAttach();
                        // status 0 is success: open the success screen, report RESULT_OK to the
                        // caller and close; any other status shows the server message and allows
                        // another try
                        if (resp.Status == 0) {
                            SuccessActivity_.newBuilder(CyladorFormActivity.this).start();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            AppUtils.showToast(getBaseContext(), resp.Message);
                            submitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onException(AgnettyResult future) {
                        // on a transport failure the button is re-enabled without any message
                        submitButton.setEnabled(true);
                    }

                })
                .execute();
    }

    /**
     * Handles taps on the image strip's placeholder. It requests storage and camera permissions
     * together and passes RxPermissions' combined Boolean, true only when all are granted, to
     * openImagePicker. Errors are only printed.
     */
    @Override
    public void onClick(View v) {
        new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        ).subscribe(this::openImagePicker, Throwable::printStackTrace);
    }
}
