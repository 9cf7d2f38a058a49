/*
 * Formats a date with a given pattern in the Chinese locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        // A new formatter is made per call because SimpleDateFormat isn't thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
