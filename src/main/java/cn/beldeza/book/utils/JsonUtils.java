/*
 * Parses JSON into a given class using one shared Gson instance created when the class loads. Null
 * json gives null.
 */
package cn.beldeza.book.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }
    
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        if (gson != null) {
            result = gson.fromJson(json, classOfT);
        }
        return result;
    }
}
