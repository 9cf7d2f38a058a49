/*
 * Handles a dialog button about always using VoIP when joining a meeting: it turns that setting
 * off, unchecks the owner's checkbox and passes the negation of the flag captured at construction
 * to updateAudioOption.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.belrozo.videobox.ptapp.PTSettingHelper;

public class AlwaysUseVoIPListener implements DialogInterface.OnClickListener {
    public final AudioSettingsFragment owner;
    public final PTSettingHelper helper;
    public final boolean enabled;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        helper.setAlwaysUseVoIPWhenJoinMeeting(false);
        owner.alwaysUseVoipCheckBox.setChecked(false);
        owner.updateAudioOption(!enabled);
    }

    public AlwaysUseVoIPListener(AudioSettingsFragment owner, PTSettingHelper helper, boolean enabled) {
        this.owner = owner;
        this.helper = helper;
        this.enabled = enabled;
    }
}
