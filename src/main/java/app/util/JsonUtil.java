package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * JSON and date helpers shared by the screens.
 */
public class JsonUtil {

    /** Reads and writes every field; used for pojos kept in prefs. */
    public static final Gson gson = new Gson();

    /** Writes only @Expose fields (form values such as the parties of a mediation). */
    private static final Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String toJson(Object src) {
        // Fields without @Expose are left out of the output.
        return exposeGson.toJson(src);
    }

    /** A JSON array gives one item per element; a single object gives a list of one. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Malformed text throws here. Valid JSON that is neither an array nor an object, such as
        // null, gives an empty list.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                // Each element is parsed on its own, and a JSON null element adds null to the
                // list.
                list.add(gson.fromJson(item, cls));
            }
        } else if (element.isJsonObject()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] parseArray(String json, Class<T> cls) {
        List<T> list = parseList(json, cls);
        // Array.newInstance makes a real array of cls, so callers can use it as T[].
        return list.toArray((T[]) Array.newInstance(cls, list.size()));
    }

    /** Null when the text is empty or does not match the pattern. */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Parsing starts at the beginning of the text and may ignore text after a matching
            // part.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean contains(String[] values, String value) {
        if (values == null) {
            return false;
        }
        for (String v : values) {
            // A null value matches a null entry.
            if (v == null ? value == null : v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
