/*
 * Receives the form validator's result for this lawyer-service screen. On success with lawyerId 0
 * it opens ShequActivity_ for a result, and with any other lawyerId it calls submit. On failure
 * each message goes onto its field if that field is a focusable EditText, and otherwise into a
 * toast.
 */
package app.ui.listener.laywer;

import android.view.View;
import android.widget.EditText;

import app.util2.AppUtils;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;

import java.util.List;

public class DaguansiValidationListener implements Validator.ValidationListener {
    public final DaguansiActivity activity;

    public DaguansiValidationListener(DaguansiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        if (activity.lawyerId == 0) {
            ShequActivity_.IntentBuilder_ builder = ShequActivity_.intent(activity);
            builder.setHasResult(true);
            // The picked result returns to the activity under request code 1.
            builder.startForResult(1);
        } else {
            activity.submit();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(activity.getBaseContext());

            // Each matching field requests focus in turn, so the last one in the list ends up
            // focused.
            if ((view instanceof EditText) && view.isFocusable()) {
                view.requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(activity.getBaseContext(), message);
            }
        }
    }
}
