package app.chat.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

/**
 * Queued when the download state changed so much that the upgrade dialog needs its other layout:
 * the dialog is shown anew.
 */
public class UpgradeRefreshAction extends EventAction {
    public UpgradeRefreshAction(UpgradeDialogFragment dialog) {
    }

    @Override
    public void run(IUIElement element) {
        // The element must be the UpgradeDialogFragment itself, or this cast throws.
        UpgradeDialogFragment dialog = (UpgradeDialogFragment) element;
        // The manager and arguments are read before dismiss. Without a manager the dialog only
        // closes.
        FragmentManager fm = dialog.getFragmentManager();
        Bundle args = dialog.getArguments();
        dialog.dismiss();
        if (fm != null) {
            // Missing arguments give an empty version and note.
            UpgradeDialogFragment.newInstance(args == null ? "" : args.getString("version"),
                    args == null ? "" : args.getString("note"), dialog.permissionRequester)
                    .show(fm, UpgradeDialogFragment.class.getName());
        }
    }
}
