// Stand-in for the JPush client SDK's JPushInterface (no push service here): init does nothing, no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
