// Stand-in for MobSDK (com.mob, ShareSDK's base; no service here): init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
