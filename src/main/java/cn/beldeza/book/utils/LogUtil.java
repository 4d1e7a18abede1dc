/*
 * Forwards messages to android.util.Log behind level checks. logLevel is fixed at 100000, so debug
 * output (level 2) and error output (level 5) always pass.
 */
package cn.beldeza.book.utils;

import android.util.Log;

public class LogUtil {
    private static String tag = "BELDEZA-------";
    private static int logLevel = 100000;
    private static long lastLogTime = 0;
    private static final Object lock = new Object();

    public static void debug(String msg) {
        if (logLevel >= 2) {
            Log.d(tag, msg);
        }
    }

    /**
     * This overload takes its tag from the parameter, which hides the default tag field.
     */
    public static void debug(String tag,String msg) {
        if (logLevel >= 2) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag,String msg) {
        if (logLevel >= 5) {
            Log.e(tag, msg);
        }
    }
 }
