// Stand-in for ShareSDK (cn.sharesdk, no sign-in or share service here): the signed-in account of a platform.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Keeps a platform's account values only in memory, filled by Platform's sign-in, while ShareSDK
 * itself stores them on the device.
 */
public class PlatformDb {
    private final String platformName;
    private final HashMap<String, String> values = new HashMap<String, String>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getPlatformNname() {
        return platformName;
    }
}
