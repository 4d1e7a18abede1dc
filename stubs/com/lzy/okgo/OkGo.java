// Replacement for OkGo 2.x (com.lzy.okgo, not served by any registry): entry point and global settings; requests run on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only post requests can be created, and common headers, common params and cookie stores cannot be
 * set, unlike OkGo 2.x, which offers those along with get, put and delete requests.
 */
public class OkGo {
    private static final int DEFAULT_MILLISECONDS = 60000;

    private static Application context;

    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
    private OkHttpClient okHttpClient;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private int mRetryCount = 3;
    private long mCacheTime = -1;

    private OkGo() {
    }

    private static class OkGoHolder {
        private static final OkGo holder = new OkGo();
    }

    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    public static void init(Application app) {
        context = app;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Main-thread handler through which the callbacks are delivered. */
    public Handler getDelivery() {
        return mDelivery;
    }

    /** One client for all requests, rebuilt after a global setting changes; all share one dispatcher. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = okHttpClientBuilder.build();
        return okHttpClient;
    }

    /** Logs each request and its answer under tag at the given level; failures too when isLogException. */
    public synchronized OkGo debug(final String tag, Level level, final boolean isLogException) {
        // Logs only the method, URL, status code and elapsed time through android.util.Log, unlike
        // OkGo, whose logging interceptor also prints headers and bodies.
        int v = level.intValue();
        final int priority = v >= Level.SEVERE.intValue() ? Log.ERROR
                : v >= Level.WARNING.intValue() ? Log.WARN
                : v >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.println(priority, tag, "--> " + request.method() + " " + request.url());
                long start = System.nanoTime();
                try {
                    Response response = chain.proceed(request);
                    Log.println(priority, tag, "<-- " + response.code() + " " + request.url()
                            + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
                    return response;
                } catch (IOException e) {
                    if (isLogException) Log.w(tag, "<-- HTTP FAILED: " + request.url(), e);
                    throw e;
                }
            }
        });
        okHttpClient = null;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeOut) {
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    /** -1 (or less) keeps cached data without expiry. */
    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime <= -1 ? -1 : cacheTime;
        return this;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    /** How many times a request that timed out is sent again. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    /** Accepted without effect: the platform's default TLS trust stays in place. */
    public OkGo setCertificates(InputStream... certificates) {
        return this;
    }

    public void cancelTag(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
