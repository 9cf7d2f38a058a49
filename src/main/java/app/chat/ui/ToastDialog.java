/*
 * Shows a message in an AlertDialog and closes it by itself. onStart schedules a dismiss on the
 * main thread after the timeout taken from the arguments, and onStop removes that pending dismiss,
 * so each new start of the dialog restarts the countdown.
 */
package app.chat.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.fragment.BaseMessageFragment;

/**
 * A short message in a small dialog that closes by itself after timeout milliseconds (-1: the
 * default two seconds).
 */
public class ToastDialog extends BaseMessageFragment {

    public static final int DEFAULT_TIMEOUT = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closer = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    public static ToastDialog newInstance(String message, int timeout) {
        ToastDialog dialog = new ToastDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("timeout", timeout);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setMessage(requireArguments().getString("message")).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        int timeout = requireArguments().getInt("timeout", -1);
        // A missing or negative timeout, such as -1, waits DEFAULT_TIMEOUT (2000 ms), and 0 closes
        // at the next pass of the message loop.
        handler.postDelayed(closer, timeout < 0 ? DEFAULT_TIMEOUT : timeout);
    }

    @Override
    public void onStop() {
        // Removing the closer here means a stopped dialog is never dismissed while it is not
        // shown.
        handler.removeCallbacks(closer);
        super.onStop();
    }
}
