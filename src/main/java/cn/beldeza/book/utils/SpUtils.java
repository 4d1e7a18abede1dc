/*
 * Stores and reads strings in the private preferences file named beldeza. putPref writes
 * synchronously with commit, so the value is saved when it returns. getPref returns defaultValue
 * for a missing key.
 */
package cn.beldeza.book.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static void putPref(Context ctx, String key, String value) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("beldeza", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }
    public static String getPref(Context ctx, String key, String defaultValue) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("beldeza",Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }
}
