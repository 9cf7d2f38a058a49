package app.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

/**
 * Base of the conference part's dialogs and pages: a DialogFragment that is shown as a dialog, or
 * as the page of a host activity when added to a container. Queued EventActions run against it
 * while it is resumed.
 */
public class BaseMessageFragment extends DialogFragment implements IUIElement {

    /**
     * One manager per fragment, created with it, so queued actions wait across pauses.
     */
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    public EventTaskManager getEventTaskManager() {
        return eventTaskManager;
    }

    /**
     * The field is final and set at construction, so this never returns null.
     */
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return eventTaskManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Active only between onResume and onPause, so queued actions run only while resumed.
        eventTaskManager.setActive(true);
    }

    @Override
    public void onPause() {
        // Deactivated before super.onPause, so no queued action runs while the fragment pauses.
        eventTaskManager.setActive(false);
        super.onPause();
    }

    /** A placeholder for the paths that have nothing to show; the caller dismisses it. */
    public Dialog createEmptyDialog() {
        // requireActivity throws when the fragment is not attached.
        return new Dialog(requireActivity());
    }

    /** Closes the dialog, or, shown as a page, the activity that hosts it. */
    public void finishFragment(boolean animate) {
        if (getShowsDialog()) {
            // Allowing state loss lets the dialog close after the state is saved without throwing.
            dismissAllowingStateLoss();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishFragment(int resultCode) {
        FragmentActivity activity = getActivity();
        if (!getShowsDialog() && activity != null) {
            // The result is set only when shown as a page; a dialog leaves its host activity's
            // result alone.
            activity.setResult(resultCode);
        }
        finishFragment(true);
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public int checkSelfPermission(String permission) {
        // A detached fragment reports the permission as denied.
        return getContext() == null ? PackageManager.PERMISSION_DENIED : ContextCompat.checkSelfPermission(getContext(), permission);
    }
}
