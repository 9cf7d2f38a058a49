// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
