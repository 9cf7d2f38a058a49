/*
 * Confirmation dialog, 90% of the screen wide, with a title, a message and confirm and cancel
 * buttons, that reports the user's choice to a ConfirmListener. Text is stored in fields first and
 * copied into the views in onCreate. So title, message, buttonText and listener need to be set
 * before the dialog is first shown. Empty values leave the layout's default text.
 */
package app.sip.password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alririx.shangfayun.R;

/**
 * 确认窗口
 */
public class ConfirmDialog extends Dialog {

    public ConfirmListener listener;
    public TextView titleView;

    public TextView messageView;

    public Button startButton;

    public TextView cancelButton;

    public CharSequence title;

    public CharSequence message;

    public CharSequence buttonText;


    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.ZMDialog_Material_RoundRect_BigCorners);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zm_sip_confirm_dialog);
        // A back press cannot close the dialog, so the two buttons are the way out.
        setCancelable(false);

        this.cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                // cancel() also triggers any OnCancelListener set on the dialog, unlike the
                // dismiss() used for confirm.
                cancel();
            }
        });
        this.startButton = findViewById(R.id.btnStartMeeting);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });


        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        messageView = findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            startButton.setText(buttonText);
        }

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 90% of the screen width, truncated; a screen 1080 px wide gives 972 px.
            layoutParams.width = (int) (dm.widthPixels * 0.90);
            window.setAttributes(layoutParams);
        }
    }

    public interface ConfirmListener {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }


    @Override
    public void setTitle(@Nullable CharSequence title) {
        // Only stores the title without calling the base method, so the title shows only if it is
        // set before onCreate runs.
        this.title = title;
    }
}
