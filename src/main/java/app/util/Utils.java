/*
 * Stateless static helpers for joining strings through StringBuilder, sizing a view, finishing a
 * request builder with one parameter, and small file, text and Bundle conveniences.
 */
package app.util;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alririx.shangfayun.pojo.http.AppRequest;

import java.io.File;

/**
 * Small string, view and request helpers.
 */
public class Utils {

    public static StringBuilder stringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The caller's builder is changed in place. For example, builder "a" with parts "b" and "c"
     * returns "abc", and the builder itself now holds "abc".
     */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Gives the view a width and height (pixels, or MATCH_PARENT / WRAP_CONTENT). */
    public static void setViewSize(int width, int height, View view) {
        // A view not yet added to a parent can have no layout params, so fresh generic ones are
        // created instead.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Adds value + suffix under key and creates the request. */
    public static AppRequest buildRequest(StringBuilder builder, int value, String suffix, AppRequest.Build build, String key) {
        // The builder is not cleared first. Builder "id=" with value 5 and suffix "" gives "id=5"
        // as the value stored under key.
        builder.append(value).append(suffix);
        return build.addParam(key, builder.toString()).create();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public static Bundle makeBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        // If key2 equals key1, the second put overwrites the first, leaving one entry.
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
