package app.util;

/**
 * String helpers.
 */
public class Utils {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder stringBuilder(String s) {
        return new StringBuilder(s);
    }
}
