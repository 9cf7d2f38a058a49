/*
 * Plain settings holder shared by AlertDialog2 and its Builder. Callers set texts, listeners and a
 * content mode, and AlertDialog2.onCreate reads them to build the dialog. The mode field chooses
 * between message, list, token list and custom view content, and setMessage keeps it in step with
 * the message text.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

import com.alririx.shangfayun.R;

public class AlertParams {
    public Context context;
    public CharSequence[] items;
    public String title;
    public int mode;
    public boolean cancelable;
    public int theme = R.style.ZMDialog_Material;
    public DialogInterface.OnClickListener positiveListener;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    /** Called with the position of a tapped row in the list modes. */
    public DialogInterface.OnClickListener onClickListener;
    public AlertDialog2 dialog;
    public boolean stackButtons = false;
    public String message;
    /**
     * Defaults to -1 and is copied into the ChoiceAdapter in token mode.
     */
    public int checkedItem = -1;
    public int dividerHeight = 0;
    public ListAdapter adapter;
    public boolean hideBottomGap;
    public View customView;
    public View customTitleView;
    public boolean customViewWrapped;
    public Padding padding;

    /**
     * An inner (non-static) class, so each instance needs an enclosing AlertParams, as in
     * params.new Padding().
     */
    public class Padding{
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static final int MODE_NORMAL = 0;
    public static final int MODE_MESSAGE = 1;
    public static final int MODE_LIST = 2;
    public static final int MODE_TOKEN = 3;
    public static final int MODE_CUSTOM_VIEW = 5;

    public AlertParams(Context context) {
        this.context = context;
        this.cancelable = true;
        this.mode = MODE_NORMAL;
    }

    /**
     * A non-null message always selects MODE_MESSAGE, even over a list or custom mode. Null only
     * resets MODE_MESSAGE to MODE_NORMAL and leaves other modes unchanged.
     */
    public void setMessage(String message) {
        this.message = message;
        if (null != this.message) {
            mode = MODE_MESSAGE;
        } else {
            if (mode == MODE_MESSAGE) {
                mode = MODE_NORMAL;
            }
        }
    }
}
