/*
 * Confirmation dialog for unsharing a file from a share target. showUnshareDialog puts the file id
 * and the ShareItem, serialized with Gson as a JSON list, into the fragment arguments.
 * onCreateDialog reads them back into fields and builds the message from the first item's display
 * name. It wires the delete button to unshare the file from every listed session. Keeping state in
 * the arguments bundle lets it survive fragment recreation, when the framework rebuilds the
 * fragment with the no-argument constructor.
 */
package app.chats.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragment.BaseMessageFragment;
import app.chat.ui.ToastDialog;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import com.alririx.shangfayun.R;
import us.zoom.androidlib.util.CollectionsUtil;
import us.zoom.androidlib.util.StringUtil;

public class UnshareFileDialog extends BaseMessageFragment {
    public String fileId;
    public List<ShareItem> shareItems;

    public static void showUnshareDialog(FragmentManager fragmentManager, String fileId, ShareItem action) {
        // Nothing is shown for a null action, a null fragment manager or an empty file id.
        if (action == null) {
            return;
        }
        // Wrapping the action in a one-element list makes the JSON an array, which matches the
        // List TypeToken used when parsing.
        List<ShareItem> actions = Arrays.asList(new ShareItem[] { action });
        if (fragmentManager == null || StringUtil.isEmptyOrNull(fileId) || CollectionsUtil.isListEmpty(actions)) {
            return;
        }

        UnshareFileDialog dlg = new UnshareFileDialog();
        Bundle bundle = new Bundle();
        bundle.putString("fileId", fileId);
        String shareAction = new Gson().toJson(actions);
        bundle.putString("shareAction", shareAction);
        dlg.setArguments(bundle);
        // The dialog is tagged with this class's name.
        dlg.show(fragmentManager, UnshareFileDialog.class.getName());
    }

    public UnshareFileDialog() {
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileId = bundle.getString("fileId");
            String payload = bundle.getString("shareAction");
            // A missing payload or one that fails to parse leaves shareItems null; the message
            // then uses an empty name, and delete does nothing.
            if (!TextUtils.isEmpty(payload)) {
                try {
                    Gson gson = new Gson();
                    shareItems = gson.fromJson(payload, new TypeToken<List<ShareItem>>() {}.getType());
                } catch (Exception e) {
                    // unparsable payload: no share items
                }
            }
        }

        AlertParams params = new AlertParams(getActivity());
        params.setMessage(getResources().getString(R.string.zm_alert_unshare_group_msg_59554,
            shareItems == null ? "" : shareItems.get(0).getDisplayName(getActivity())));
        params.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fields are read at click time, after onCreateDialog has filled them.
                String fileId1 = fileId;
                List<ShareItem> shareAction = shareItems;
                if (StringUtil.isEmptyOrNull(fileId1) || shareAction == null || shareAction.isEmpty()) {
                    return;
                }
                PTApp ptApp = PTApp.getInstance();
                MMFileContentMgr fileContentMgr = ptApp.getZoomFileContentMgr();
                if (fileContentMgr != null) {
                    // Collects the session id of each share item so one unshareFile call covers
                    // all of them.
                    ArrayList<String> shareWith = new ArrayList<>();
                    for (ShareItem item : shareAction) {
                        shareWith.add(item.sessionId);
                    }
                    String ret = fileContentMgr.unshareFile(fileId1, shareWith);
                    // A null or empty return is treated as failure and shown as a toast; success
                    // gives no feedback.
                    if (StringUtil.isEmptyOrNull(ret)) {
                        ToastDialog.newInstance(getString(R.string.zm_alert_unshare_file_failed), -1)
                            .show(getFragmentManager(), ToastDialog.class.getName());
                    }
                }
            }
        };
        params.positiveText = params.context.getString(R.string.zm_btn_delete);
        // Cancel is the neutral button and has no listener attached.
        params.neutralText = params.context.getString(R.string.zm_btn_cancel);
        params.neutralListener = null;
        AlertDialog2 alertDialog = new AlertDialog2(params, params.theme);
        // params keeps a reference to the dialog built from it.
        params.dialog = alertDialog;
        // Cancelability comes from params, separately from setCancelable in the constructor.
        alertDialog.setCancelable(params.cancelable);

        return alertDialog;
    }
}
