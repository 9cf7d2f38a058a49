// Stand-in for the conference SDK host (not rebuilt): the row of feedback buttons.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One button per feedback kind (1 raise hand, 2 yes, 3 no, 4 faster, 5 slower); the focused kind is
 * shown selected. Listener and OWLImoji are the two listener shapes screens implement.
 */
public class NonVerbalFeedbackActionView extends LinearLayout implements View.OnClickListener {

    public interface Listener {
        void onFeedbackSelected(int feedback);

        void onFeedbackCleared();
    }

    public interface OWLImoji {
        void onFeedbackSelected(int feedback);

        void clearFeedback();
    }

    private static final String[] LABELS = {"举手", "是", "否", "快一点", "慢一点"};
    private Listener listener;
    private OWLImoji owlImoji;
    public int focus;

    public NonVerbalFeedbackActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            TextView button = new TextView(context);
            button.setText(LABELS[i]);
            button.setTag(i + 1);
            button.setPadding(16, 16, 16, 16);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    public void setLinstener(Listener listener) {
        this.listener = listener;
    }

    public void setLinstener(OWLImoji listener) {
        this.owlImoji = listener;
    }

    public void setFeedbackFocus(int feedback) {
        focus = feedback;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getTag().equals(feedback));
        }
    }

    @Override
    public void onClick(View v) {
        int feedback = (Integer) v.getTag();
        if (listener != null) {
            listener.onFeedbackSelected(feedback);
        }
        if (owlImoji != null) {
            owlImoji.onFeedbackSelected(feedback);
        }
    }
}
