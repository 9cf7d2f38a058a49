// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), a small working
// replacement written for this project, not the real library: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A picker that slides up from the bottom over the decor view, on a dimmed layer that closes it
 * when tapped (as does the back key). The caller shows it: it sets clickView, adds rootView to
 * mPickerOptions.decorView, sets isShowing and starts inAnim on contentContainer when isAnim.
 * This replacement has no dialog mode: mDialog stays null and isDialog() is false.
 */
public class BasePickerView {

    protected final Context context;
    public PickerOptions mPickerOptions;
    public ViewGroup rootView;
    public ViewGroup contentContainer;
    public Dialog mDialog;
    public Animation inAnim;
    public boolean isAnim = true;
    public boolean isShowing;
    /** Handed back to the listener with the result. */
    public View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        if (mPickerOptions.decorView == null) {
            mPickerOptions.decorView = ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }
        FrameLayout layer = new FrameLayout(context);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setBackgroundColor(0x60000000);
        layer.setClickable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layer.setFocusable(true);
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK && isShowing();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        layer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = layer;
        contentContainer = content;
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    public boolean isDialog() {
        return mDialog != null;
    }

    public boolean isShowing() {
        return rootView.getParent() != null || isShowing;
    }

    public void dismiss() {
        if (isDialog()) {
            mDialog.dismiss();
            return;
        }
        mPickerOptions.decorView.removeView(rootView);
        isShowing = false;
    }
}
