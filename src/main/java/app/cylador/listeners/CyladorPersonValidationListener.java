/*
 * Handles the Saripaar outcome for the person form. On success it reads the checked sex option and
 * each text input, and builds a MediatePersonInfo with the activity's personType. It adds the
 * picker's image paths and hands the object back to the caller under the extra key "person" before
 * closing. On failure each error is shown inline on a focusable text field or as a toast.
 */
package app.cylador.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import app.util2.AppUtils;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;

import java.util.List;

public class CyladorPersonValidationListener implements Validator.ValidationListener {
    public final CyladorPersonActivity activity;

    public CyladorPersonValidationListener(CyladorPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        // The checked radio button is found by its ID, and its label text becomes the sex value.
        RadioButton sex = this.activity.findViewById(this.activity.sexGroup.getCheckedRadioButtonId());
        String name = this.activity.nameInput.getText().toString();
        String sexText = sex.getText().toString();
        String nation = this.activity.nationInput.getText().toString();
        String birthday = this.activity.birthdayInput.getText().toString();
        String job = this.activity.jobInput.getText().toString();
        String phone = this.activity.phoneInput.getText().toString();
        String phone2 = this.activity.phone2Input.getText().toString();
        String idCard = this.activity.idCardInput.getText().toString();
        String address = this.activity.addressInput.getText().toString();
        // The last constructor argument is always an empty string here.
        MediatePersonInfo person = new MediatePersonInfo(
                this.activity.personType,
                name,
                sexText,
                nation,
                birthday,
                job,
                phone,
                phone2,
                idCard,
                address,
                ""
        );
        person.uploadFiles = this.activity.imagePicker.getImagePaths();
        Intent intent = new Intent();
        intent.putExtra("person", person);
        // setResult must run before finish for the caller to receive RESULT_OK and the intent.
        this.activity.setResult(
                Activity.RESULT_OK,
                intent
        );
        this.activity.finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this.activity.getBaseContext());
            // Only focusable EditText views get an inline error; the photo strip's
            // HorizontalScrollView falls to a toast. Focus moves for each match, ending on the
            // last one.
            if ((view instanceof EditText) && view.isFocusable()) {
                view.requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(this.activity.getBaseContext(), message);
            }
        }
    }
}
