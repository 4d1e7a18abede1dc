/*
 * Sets up process-wide services at start-up. attachBaseContext runs before onCreate and installs
 * multidex and the Tinker patch loader. onCreate then starts push messaging, fixes Glide's view
 * tag id, starts crash reporting and configures the shared OkGo client. The application context is
 * kept in a static field for classes that have no Context of their own, such as ResponseParser's
 * toasts, and getContext returns null until onCreate has run.
 */
package cn.beldeza.book;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.ViewTarget;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.InputStream;
import java.util.logging.Level;

public class App extends Application {

    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run before any class from a secondary dex is loaded, which is why it sits here
        // rather than in onCreate.
        MultiDex.install(base);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        ViewTarget.setTagId(R.id.glide_tag);

        mContext = getApplicationContext();

        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);

        initOkGo();
    }

    //初始化网络库并设置全局参数
    private void initOkGo() {
        OkGo.init(this);
        try {
            // Timeouts are in milliseconds, so 60000 is 60 s; NetRequest's per-request read
            // timeouts override this value.
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60000L)
                    .setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(0)
                    .setCertificates(new InputStream[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Context getContext() {
        return mContext;
    }

}
