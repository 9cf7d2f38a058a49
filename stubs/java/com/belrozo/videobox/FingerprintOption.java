// Stand-in for the conference SDK host (not rebuilt): the saved fingerprint sign-in choice.
package com.belrozo.videobox;

import com.belrozo.videobox.util.PreferenceUtil;

/** Kept in the host's preferences under "fingerprint_*". */
public class FingerprintOption {
    public boolean enabled;
    public String userName;
    public String encryptedPassword;

    /** The saved option, or null before one is saved. */
    public static FingerprintOption load() {
        if (PreferenceUtil.readStringValue("fingerprint_user", null) == null) {
            return null;
        }
        FingerprintOption option = new FingerprintOption();
        option.enabled = PreferenceUtil.readBooleanValue("fingerprint_enabled", false);
        option.userName = PreferenceUtil.readStringValue("fingerprint_user", null);
        option.encryptedPassword = PreferenceUtil.readStringValue("fingerprint_password", null);
        return option;
    }

    public static FingerprintOption getInstance() {
        return load();
    }

    public void save() {
        PreferenceUtil.saveBooleanValue("fingerprint_enabled", enabled);
        PreferenceUtil.saveStringValue("fingerprint_user", userName);
        PreferenceUtil.saveStringValue("fingerprint_password", encryptedPassword);
    }
}
