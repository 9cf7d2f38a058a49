/*
 * Receives the validator's result for the consultation form. On success it calls ZixunActivity's
 * static submitConsultation. On failure it shows each message on its field, or as a toast for
 * views that are not focusable EditText fields.
 */
package app.ui.listener.laywer;

import android.view.View;
import android.widget.EditText;

import app.util2.AppUtils;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.ui.activity.laywer_service.ZixunActivity;

import java.util.List;

public class ZixunValidationListener implements Validator.ValidationListener {
    public final ZixunActivity activity;

    public ZixunValidationListener(ZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationSucceeded() {
        ZixunActivity.submitConsultation(activity);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(activity.getBaseContext());

            // Each matching field gets focus in turn and receives its error text, so the last such
            // field in the list ends up focused.
            if ((view instanceof EditText) && view.isFocusable()) {
                view.requestFocus();
                ((EditText) view).setError(message);
            } else {
                AppUtils.showToast(activity.getBaseContext(), message);
            }
        }
    }
}
