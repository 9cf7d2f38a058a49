/*
 * Builds a prompt that asks the user to exempt the app from battery optimization, with one option
 * that opens the system battery settings and one that stops future prompts. A stored integer under
 * "first_open_sip" tracks the prompt state: 0 before the dialog is first built, 1 once it has been
 * built, and 2 after the user opts out. shouldShowBatteryPrompt reads the same value and returns
 * true only for states 0 and 1. onCreateDialog builds the dialog whatever the state.
 */
package app.sip.password;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.conf.events.AppContextProvider;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.util.OsUtil;

/**
 * 忽略电池优化窗口
 */
public class BatteryOptimizationDialog extends BaseMessageFragment {


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity context = getActivity();
        AlertParams alertParams = new AlertParams(context);


        String strTitle = getResources().getString(R.string.zm_sip_battery_optimization_dialog_title);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.zm_sip_battery_opt_dialog, null);
        TextView tv1 = customView.findViewById(R.id.tv1);
        TextView tv2 = customView.findViewById(R.id.tv2);

        //设置tv1的显示
        int isfirstOpenSip = PreferenceUtil.readIntValue("first_open_sip", 0);
        // The opt-out line stays hidden on the first showing (state 0) and appears from the second
        // showing on (state 1). INVISIBLE keeps its space in the layout. Any other stored value
        // leaves the layout's own visibility unchanged.
        if(isfirstOpenSip == 0) {
            tv1.setVisibility(View.INVISIBLE);

        }else if (isfirstOpenSip == 1) {

            tv1.setVisibility(View.VISIBLE);
        }

        //     这里修改状态为 第二打开状态
        PreferenceUtil.saveIntValue("first_open_sip", 1);



        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextWrapper contextWrapper = AppContextProvider.getAppContext();
                if (contextWrapper == null) {
                    throw null;
                }
                if (OsUtil.isAtLeastM()) {
                    PowerManager powerManager = (PowerManager) contextWrapper.getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null) {
                        // Any failure to start the settings screen, such as no activity handling
                        // the action, is swallowed, and the dialog is still dismissed below.
                        try {
                            Intent intent = new Intent();
                            // An app that is already exempt gets the general battery optimization
                            // list. Otherwise the per-app request screen opens, and it needs the
                            // package: URI to name this app.
                            if (powerManager.isIgnoringBatteryOptimizations(contextWrapper.getPackageName())) {
                                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                            } else {
                                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                intent.setData(Uri.parse("package:" + contextWrapper.getPackageName()));
                            }
                            // The activity is started from the application context rather than an
                            // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            contextWrapper.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    }
                }

                // 关闭对话框
                BatteryOptimizationDialog.this.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 这里修改状态，不再弹框
                PreferenceUtil.saveIntValue("first_open_sip", 2);
                // 关闭对话框
                BatteryOptimizationDialog.this.dismiss();

            }
        });

        alertParams.customView = customView;
        alertParams.mode = 5;
        alertParams.customViewWrapped = false;
        alertParams.title = strTitle;
        AlertDialog2 alertDlg = new AlertDialog2(alertParams, alertParams.theme);
        alertParams.dialog = alertDlg;
        alertDlg.setCancelable(alertParams.cancelable);
        return alertDlg;
    }


    // 判断是否 需要显示 dialog
    public static boolean shouldShowBatteryPrompt() {
        // Below Android M the power manager is not queried and only the stored state decides. From
        // M on, an app that is already exempt never gets the prompt.
        if (!OsUtil.isAtLeastM() || !((PowerManager) AppContextProvider.getAppContext().getSystemService(Context.POWER_SERVICE))
                .isIgnoringBatteryOptimizations(AppContextProvider.getAppContext().getPackageName())) {
            // 只有一打开 或者 二打开 才弹出 dialog
            int isFirst = PreferenceUtil.readIntValue("first_open_sip", 0);
            return isFirst == 0 || isFirst == 1;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment applies this to its dialog, so a back press or an outside tap cannot close
        // it and the user leaves through the options in its layout.
        setCancelable(false);
    }
}
