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

    /** Groups a meeting number: 3-3-3 for nine digits, 3-4-4 for longer ones when formatType is 1. */
    public static String formatMeetingNumber(long number, int formatType) {
        String digits = String.valueOf(number);
        if (digits.length() < 9) {
            return digits;
        }
        if (digits.length() == 9) {
            return digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6);
        }
        int first = formatType == 1 ? 3 : digits.length() - 8;
        return digits.substring(0, first) + "-" + digits.substring(first, first + 4) + "-" + digits.substring(first + 4);
    }

    public static String formatNumber(long number) {
        return String.valueOf(number);
    }

    /** Labels of letters, digits and hyphens joined by dots, ending in a label of two or more letters. */
    public static boolean isValidDomain(String domain) {
        return domain != null && domain.matches("(?i)([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}");
    }
}
