/*
 * Offers to join the meeting audio over the computer, with at most one offer under this tag at a
 * time: show() checks for a fragment tagged with the class name, puts anchorId in the arguments
 * and shows the dialog, and onCreateDialog builds an AlertDialog2 from AlertParams whose positive
 * button starts the engine's audio session.
 */
package app.conf.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;

/**
 * Offers to join the meeting's audio by computer after joining; anchorId is the audio button the
 * offer belongs to (0 for none).
 */
public class AudioDialogHelper extends BaseMessageFragment {

    public static void show(FragmentManager fm, int anchorId) {
        // A fragment already added under this tag means an offer is showing or pending, so a
        // second call does nothing.
        if (fm.findFragmentByTag(AudioDialogHelper.class.getName()) != null) {
            return;
        }
        AudioDialogHelper dialog = new AudioDialogHelper();
        Bundle args = new Bundle();
        args.putInt("anchorId", anchorId);
        dialog.setArguments(args);
        // The class name is also the tag checked above, which keeps the check and the show in
        // step.
        dialog.show(fm, AudioDialogHelper.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertParams params = new AlertParams(getActivity());
        params.title = getString(R.string.zm_title_join_audio);
        params.positiveText = getString(R.string.zm_btn_join_audio_by_voip);
        params.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioSessionMgr audio = ConfMgr.getInstance().getAudioObj();
                // With no audio session from the engine the tap starts nothing.
                if (audio != null) {
                    audio.startAudio();
                }
            }
        };
        params.negativeText = getString(R.string.zm_btn_cancel);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        return dialog;
    }
}
