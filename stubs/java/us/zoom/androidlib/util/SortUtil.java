// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import java.util.Locale;

/** b = getSortKey. */
public class SortUtil {

    /** The name upper-cased in the locale, so names sort by their first letter. */
    public static String getSortKey(String name, Locale locale) {
        return name == null ? "" : name.trim().toUpperCase(locale == null ? Locale.getDefault() : locale);
    }

    public static String b(String name, Locale locale) {
        return getSortKey(name, locale);
    }
}
