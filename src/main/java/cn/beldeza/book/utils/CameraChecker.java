/*
 * Reports whether the device brand string contains a fixed brand name, using a case-sensitive
 * match.
 */
package cn.beldeza.book.utils;

import android.os.Build;

public class CameraChecker {
    public static boolean isMeizu(){
        if (Build.BRAND.contains("Meizu")){
            return  true;
        }
        return false;
    }
}
