/*
 * Shows the confirm dialog twice on a bare activity and checks that the title, message and button
 * text it displays are the ones set on it. It also checks that both its start and cancel buttons
 * close it and call the listener's matching method. One listener records into a shared list, so
 * the last assertion also checks the order: confirm from the first dialog, then cancel from the
 * second.
 */
package app.sip.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alririx.shangfayun.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class SipConfirmDialogTest {

    @Test
    public void confirmAndCancelReachTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // The title goes through setTitle, while the message and button text are plain fields set
        // before show; the assertions show that show applies them to the views.
        dialog.listener = listener;
        dialog.setTitle("拨打电话");
        dialog.message = "确定拨打 10086 吗？";
        dialog.buttonText = "拨打";
        dialog.show();
        assertEquals("拨打电话", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("确定拨打 10086 吗？", dialog.messageView.getText().toString());
        assertEquals("拨打", dialog.startButton.getText().toString());
        dialog.startButton.performClick();
        assertFalse(dialog.isShowing());

        // This dialog gets only the listener, so its title, message and button text are left
        // unset.
        ConfirmDialog second = new ConfirmDialog(activity);
        second.listener = listener;
        second.show();
        // An empty title keeps the layout's text; cancel goes the cancel path.
        assertEquals("", second.titleView.getText().toString());
        second.cancelButton.performClick();
        assertFalse(second.isShowing());
        assertEquals("[confirm, cancel]", calls.toString());
    }
}
