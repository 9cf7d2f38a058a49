// Stand-in for the conference SDK host (not rebuilt): the engine's settings.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.util.PreferenceUtil;

public class PTSettingHelper {
    public void setAlwaysUseVoIPWhenJoinMeeting(boolean always) {
        PreferenceUtil.saveBooleanValue("always_use_voip", always);
    }
}
