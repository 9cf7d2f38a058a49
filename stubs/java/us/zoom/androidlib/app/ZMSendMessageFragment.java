// Stand-in for the conference SDK host (not rebuilt): the SDK's share-invitation chooser; here it hands the text to the system's share sheet.
package us.zoom.androidlib.app;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public class ZMSendMessageFragment {

    public static void show(Context context, FragmentManager fragmentManager, String[] emails, String[] phones,
                            String subject, String content, String smsBody, String attachment, String tag, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, tag));
    }
}
