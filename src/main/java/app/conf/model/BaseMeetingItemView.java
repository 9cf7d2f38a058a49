package app.conf.model;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of the meeting settings list.
 */
public class BaseMeetingItemView extends LinearLayout {
    /**
     * Only a code constructor exists. Inflating this view from XML needs a (Context, AttributeSet)
     * one.
     */
    public BaseMeetingItemView(Context context) {
        super(context);
    }
}
