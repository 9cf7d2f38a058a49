// Stand-in for the conference SDK host (not rebuilt): dialog helpers.
package com.belrozo.videobox.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

public class DialogUtils {

    /** A dialog title of an avatar (a picture path, a drawable id or nothing) and a name. */
    public static View createAvatarDialogTitleView(Context context, String name, Object avatar) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad / 2);
        AvatarView avatarView = new AvatarView(context);
        if (avatar instanceof Integer) {
            avatarView.setAvatar((Integer) avatar);
        } else {
            avatarView.setAvatar((String) avatar);
        }
        row.addView(avatarView, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        TextView title = new TextView(context);
        title.setText(name);
        title.setPadding(pad / 2, 0, 0, 0);
        row.addView(title);
        return row;
    }
}
