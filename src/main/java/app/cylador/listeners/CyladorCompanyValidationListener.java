/*
 * Handles the Saripaar outcome for the company form. On success it reads each input as text and
 * packs the values, with the activity's type, into a MediatePersonInfo. It then adds the uploaded
 * image paths, returns the object to the caller under the extra key "person" and closes the
 * screen. On failure it reports each error either inline on its text field or as a toast.
 */
package app.cylador.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.util2.AppUtils;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.main.CyladorCompanyActivity;

import java.util.List;

public class CyladorCompanyValidationListener implements Validator.ValidationListener {
    public final CyladorCompanyActivity activity;

    public CyladorCompanyValidationListener(CyladorCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        String companyName = this.activity.companyNameInput.getText().toString();
        String companyNo = this.activity.companyCodeInput.getText().toString();
        String legalName = this.activity.legalPersonInput.getText().toString();
        String legalPhone = this.activity.companyMobileInput.getText().toString();
        String legalPhone2 = this.activity.companyMobile2Input.getText().toString();
        String registeredPlace = this.activity.companyZcdInput.getText().toString();
        String companyAddress = this.activity.companyAddressInput.getText().toString();
        String companyZip = this.activity.companyZipInput.getText().toString();
        String companyIntro = this.activity.companyDesInput.getText().toString();
        MediatePersonInfo info = new MediatePersonInfo(
                this.activity.type,
                companyName,
                companyNo,
                legalName,
                legalPhone,
                legalPhone2,
                registeredPlace,
                companyAddress,
                companyZip,
                companyIntro
        );
        // The image paths are set on the object after construction, taken from the uploader as
        // they stand when validation succeeds.
        info.uploadFiles = this.activity.imageUploader.getImagePaths();
        Intent intent = new Intent();
        intent.putExtra("person", info);
        // The result is set before finish so that the caller receives RESULT_OK together with this
        // intent.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this.activity.getBaseContext());
            // Only a focusable EditText can show an inline error. Other views, such as the photo
            // rule's HorizontalScrollView, fall back to a toast. Each matching error requests
            // focus in turn, so focus ends on the last such field in the list.
            if ((view instanceof EditText) && view.isFocusable()) {
                view.requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(this.activity.getBaseContext(), message);
            }
        }
    }
}
