// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

/** Callers use both the plain and the short names: m = isEmptyOrNull, n = isSameString. */
public class StringUtil {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /** Equal texts, with null and "" counting as the same. */
    public static boolean isSameString(String a, String b) {
        return isEmptyOrNull(a) ? isEmptyOrNull(b) : a.equals(b);
    }

    public static boolean m(String s) {
        return isEmptyOrNull(s);
    }

    public static boolean n(String a, String b) {
        return isSameString(a, b);
    }

    public static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
