/*
 * Validation callback for the mediator appraisal form. On success it takes the tag of the checked
 * button in each of three radio groups as that option's value. It builds a form request to the
 * TjAppraise endpoint with XqID, the three options and the feedback text, and sends it with
 * MediatorSubmitListener handling the reply. On failure each error appears inline on a focusable
 * EditText or else as a toast.
 */
package app.order.detail;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.order.MediatorAppraisalActivity;

import app.util2.AppUtils;

import java.util.List;

public class MediatorSubmitValidator implements Validator.ValidationListener {
    public final MediatorAppraisalActivity activity;

    public MediatorSubmitValidator(MediatorAppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) yields
        // no view to read a tag from. Each group must therefore have a checked button, and every
        // button needs a tag, before this runs.
        int choice1IdChecked = activity.choice1Group.getCheckedRadioButtonId();
        int choice2IdChecked = activity.choice2Group.getCheckedRadioButtonId();
        int choice3IdChecked = activity.choice3Group.getCheckedRadioButtonId();
        String choice1Value = activity.findViewById(choice1IdChecked).getTag().toString();
        String choice2Value = activity.findViewById(choice2IdChecked).getTag().toString();
        String choice3Value = activity.findViewById(choice3IdChecked).getTag().toString();

        // Every parameter is sent as text; xqId + "" turns the id into its string form.
        AppRequest request = new AppRequest.Build("Custom/Tj/TjAppraise.ashx")
                .addParam("XqID", activity.xqId + "")
                .addParam("Option1", choice1Value)
                .addParam("Option2", choice2Value)
                .addParam("Option3", choice3Value)
                .addParam("Remark", activity.feedbackText.getText().toString())
                .create();
        new HttpFormFuture.Builder(activity)
                .setData(request)
                .setListener(new MediatorSubmitListener(activity))
                .execute();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is handled separately, so several invalid fields give several inline errors
        // or toasts.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(activity.getBaseContext());

            // Display error messages ;)
            if (view instanceof EditText && view.isFocusable()) {
                ((EditText) view).requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(activity.getBaseContext(), message);
            }
        }
    }
}
