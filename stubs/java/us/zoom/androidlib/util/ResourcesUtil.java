// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtil {

    public static int getInteger(Context context, int id, int defaultValue) {
        try {
            return context.getResources().getInteger(id);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
}
