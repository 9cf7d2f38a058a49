package com.alririx.shangfayun.pojo.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 服务器返回的数据
 * {"Status":1,"Message":"..","Results":"[..]"}; Results holds the JSON text of the rows.
 */
public class AppResponse {

    private static final Gson GSON = new Gson();

    public int Status;
    public String Message;
    public String Results;

    /**
     * Results as a list of cls: a JSON array gives one item per element, a single object gives a
     * list of one, and empty Results give an empty list.
     */
    public <T> List<T> resultsToList(Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Null, empty or blank Results give an empty list. Other text must be valid JSON or
        // parseString throws. A primitive such as "5" also gives an empty list.
        JsonElement results = Results == null || Results.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(Results);
        if (results.isJsonArray()) {
            for (JsonElement element : results.getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        } else if (results.isJsonObject()) {
            list.add(GSON.fromJson(results, cls));
        }
        return list;
    }

    /**
     * Results as an array of cls, read as resultsToList reads them.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] resultsToArray(Class<T> cls) {
        List<T> list = resultsToList(cls);
        // The array is sized to the list and created with the runtime type of cls, so the cast
        // holds: User.class gives User[].
        return list.toArray((T[]) Array.newInstance(cls, list.size()));
    }
}
