/*
 * Shows a permission prompt that asks the user to allow drawing over other apps. Its single button
 * opens the system overlay permission screen for this app. showDialog first looks up an existing
 * fragment by the class name tag, so repeated calls show at most one such dialog through that
 * manager.
 */
package app.sip.password;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.conf.events.AppContextProvider;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;
import app.util.Utils;

import us.zoom.androidlib.util.OsUtil;

/**
 * 悬浮窗权限窗口
 */
public class OverlayPermissionDialog extends BaseMessageFragment {

    public static void showDialog(FragmentManager fm) {
        BaseMessageFragment f = (BaseMessageFragment) fm.findFragmentByTag(OverlayPermissionDialog.class.getName());
        if (f == null) {
            OverlayPermissionDialog overlayPermissionDialog = new OverlayPermissionDialog();
            overlayPermissionDialog.show(fm, OverlayPermissionDialog.class.getName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        AlertParams alertParams = new AlertParams(context);
        alertParams.cancelable = true;
        int msgId = R.string.zm_sip_ask_pop_permission_67420;
        int titleResId = R.string.zm_title_permission_prompt;
        // Title and message fall back to null when their resource id is not positive; mode 1 is
        // set only together with a message.
        if (titleResId > 0) {
            alertParams.title = alertParams.context.getString(titleResId);
        } else {
            alertParams.title = null;
        }
        if (msgId > 0) {
            alertParams.mode = 1;
            alertParams.setMessage(alertParams.context.getString(msgId));
        } else {
            alertParams.setMessage(null);
        }
        int btnId = R.string.zm_btn_got_it;
        alertParams.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Below Android M nothing opens, since the overlay permission screen exists only
                // from M on.
                if (OsUtil.isAtLeastM()) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + AppContextProvider.getAppContext().getPackageName()));
                        // Request code 0 delivers the outcome to this fragment's onActivityResult.
                        startActivityForResult(intent, 0);
                    }catch (Exception e){
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse(Utils.stringBuilder("package:").append(getActivity().getPackageName()).toString()));
                        startActivity(intent);
                    }
                }
            }
        };
        alertParams.positiveText = alertParams.context.getString(btnId);
        AlertDialog2 alertDlg = new AlertDialog2(alertParams, alertParams.theme);
        alertParams.dialog = alertDlg;
        alertDlg.setCancelable(alertParams.cancelable);
        // A back press can close the dialog, but a touch outside it does not.
        alertDlg.setCanceledOnTouchOutside(false);
        return alertDlg;
    }
}
