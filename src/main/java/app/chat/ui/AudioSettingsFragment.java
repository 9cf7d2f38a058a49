package app.chat.ui;

import android.widget.CheckBox;

import com.belrozo.videobox.util.PreferenceUtil;

import app.fragment.BaseMessageFragment;

/**
 * The meeting audio settings: always join by computer audio, and the audio to join with.
 */
public class AudioSettingsFragment extends BaseMessageFragment {
    public CheckBox alwaysUseVoipCheckBox;

    public void updateAudioOption(boolean autoConnect) {
        // The key name must match wherever this preference is read back.
        PreferenceUtil.saveBooleanValue("auto_connect_audio", autoConnect);
    }
}
