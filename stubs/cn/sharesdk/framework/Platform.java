// Stand-in for ShareSDK (cn.sharesdk, no sign-in or share service here): signs in with the account a setting names.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * showUser signs in with the account that the system property "sharesdk.account" names as
 * "platform userId nickname [icon [gender]]" (gender m, f or u; u when left out): when its platform
 * is this one, the account becomes this platform's valid authorization and onComplete gets its
 * profile; otherwise onCancel. The listener is called on the main thread.
 */
public abstract class Platform {
    public static final String PROPERTY_ACCOUNT = "sharesdk.account";
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authValid;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.clear();
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                signIn();
            }
        });
    }

    private void signIn() {
        String setting = System.getProperty(PROPERTY_ACCOUNT, "").trim();
        String[] parts = setting.split("\\s+");
        if (parts.length < 3 || !name.equals(parts[0])) {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        String icon = parts.length > 3 ? parts[3] : "";
        String gender = parts.length > 4 ? parts[4] : "u";
        db.clear();
        db.put("userID", parts[1]);
        db.put("nickname", parts[2]);
        db.put("icon", icon);
        db.put("gender", gender);
        db.put("token", name + "-" + parts[1]);
        authValid = true;
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("userID", parts[1]);
            res.put("nickname", parts[2]);
            res.put("icon", icon);
            res.put("gender", gender);
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
