/*
 * Helpers for the in-meeting Robolectric tests. meeting seeds the ConfMgr singleton and open
 * builds ConfActivityNormal. The other helpers find fragments by their class-name tag, or dialogs,
 * rows and texts by walking view trees depth-first. Every helper that triggers UI work idles the
 * main looper, so posted work and fragment transactions finish before the caller asserts.
 */
package app.conf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import org.robolectric.Robolectric;

/** The stand-in meeting the in-meeting tests start from, and ways to reach what it shows. */
public final class ConfHost {

    private ConfHost() {
    }

    /** A meeting 123456789 with myself (张三, host when asHost) and 李四. */
    public static CmmUser meeting(boolean asHost) {
        // Myself is added first, then 李四, and the returned user is myself.
        CmmUser me = ConfMgr.getInstance().startMeeting(123456789L, "张三", asHost);
        ConfMgr.getInstance().addUser("李四");
        return me;
    }

    public static ConfActivityNormal open() {
        ConfActivityNormal activity = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static <T extends Fragment> T fragment(ConfActivityNormal activity, Class<T> type) {
        // Idles first, so a fragment shown by the click just performed is committed before the
        // lookup.
        idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    public static Dialog dialog(ConfActivityNormal activity, Class<? extends DialogFragment> type) {
        DialogFragment fragment = fragment(activity, type);
        // Returns null when the fragment is not shown.
        return fragment == null ? null : fragment.getDialog();
    }

    /** Taps the row of a dialog's list that shows the text. */
    public static void tapRow(Dialog dialog, String text) {
        // Uses the first ListView found depth-first in the dialog's window.
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, only so its text can be read. The
            // click then passes that row with both position and id set to i.
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(textOf(row))) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        // No row with the text fails the test and names the missing text.
        throw new AssertionError("no row " + text);
    }

    /**
     * A TextView's own text is returned even when empty. For a group, it returns the first
     * non-empty text among its children, searched depth-first. Otherwise it returns null.
     */
    public static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Checks the root first, then the children depth-first, and returns the first match or null.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String lastCall() {
        return ConfMgr.getInstance().lastCall();
    }
}
