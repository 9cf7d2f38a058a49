/*
 * Dialog click handler for accepting the user agreement: it closes the dialog, records acceptance
 * in preferences under a fixed key, then asks MainActivity to start its countdown.
 */
package app.listener;

import android.content.DialogInterface;

import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.MainActivity;

/**
 * 点击接受用户协议
 */
public class AgreementAcceptListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AgreementAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrefUtil.putBoolean(activity, "user_agreement_flag_key", true);
        MainActivity.startCountdownFor(activity);
    }

}
