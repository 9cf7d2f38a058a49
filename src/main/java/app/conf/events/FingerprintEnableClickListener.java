/*
 * Dialog button handler that turns the fingerprint option on and saves it.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.FingerprintOption;
import com.belrozo.videobox.IMActivity;

public class FingerprintEnableClickListener implements DialogInterface.OnClickListener {
    public final IMActivity activity;
    public FingerprintEnableClickListener(IMActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FingerprintOption fingerprintOption = FingerprintOption.getInstance();
        if (fingerprintOption != null) {
            // Saving happens only when the flag changes, so repeat clicks write nothing, and a
            // null option instance makes the click a no-op.
            if (!fingerprintOption.enabled) {
                fingerprintOption.enabled = true;
                fingerprintOption.save();
            }
        }
    }
}
