// Replacement for OkGo 2.x's BaseRequest (not served by any registry): one request's settings, sent with OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public abstract class BaseRequest<R extends BaseRequest> {

    /** In-memory cache: cache key to {data, time saved in ms}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    protected String url;
    protected Object tag;
    protected long readTimeOut;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;

    public BaseRequest(String url) {
        this.url = url;
        OkGo go = OkGo.getInstance();
        cacheMode = go.getCacheMode();
        cacheTime = go.getCacheTime();
        retryCount = go.getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** -1 (or less) keeps the data without expiry. */
    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime <= -1 ? -1 : cacheTime;
        return (R) this;
    }

    protected abstract RequestBody generateRequestBody();

    protected abstract Request generateRequest(RequestBody requestBody);

    /**
     * Sends the request. onBefore runs at once on the calling thread; onSuccess, onError, onAfter and
     * upProgress run on the main thread. A cancelled request calls nothing back.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        callback.onBefore(this);
        if (cacheKey == null) cacheKey = url;
        Request request = generateRequest(new ProgressRequestBody(generateRequestBody(), callback, delivery));
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (readTimeOut > 0) client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        final OkHttpClient requestClient = client;
        requestClient.newCall(request).enqueue(new Callback() {
            private int currentRetryCount;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && currentRetryCount < retryCount) {
                    currentRetryCount++;
                    requestClient.newCall(call.request()).enqueue(this);
                } else {
                    sendFailure(callback, delivery, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    sendFailure(callback, delivery, call, response, new IOException("HTTP " + code + " from " + url));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    sendFailure(callback, delivery, call, response, e);
                    return;
                }
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && data != null) {
                    // Cached data lives only in this static map, so it lasts only as long as the
                    // process. OkGo 2.x keeps its cache in an SQLite database, which survives an
                    // app restart.
                    CACHE.put(cacheKey, new Object[]{data, System.currentTimeMillis()});
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, call, response);
                        callback.onAfter(data, null);
                    }
                });
            }
        });
    }

    /**
     * onError, then onAfter: with the cached data when the mode reads the cache on failure and
     * unexpired data is kept under the cache key, otherwise with the error.
     */
    @SuppressWarnings("unchecked")
    private <T> void sendFailure(final AbsCallback<T> callback, Handler delivery, final Call call,
                                 final Response response, final Exception e) {
        if (call.isCanceled()) return;
        Object[] entry = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(cacheKey) : null;
        if (entry != null && cacheTime != -1 && (Long) entry[1] + cacheTime < System.currentTimeMillis()) {
            entry = null;
        }
        final T cached = entry == null ? null : (T) entry[0];
        final boolean hit = entry != null;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                if (hit) {
                    callback.onAfter(cached, null);
                } else {
                    callback.onAfter(null, e);
                }
            }
        });
    }

    /** Reports the bytes written to upProgress, at most every 100 ms and once at the end. */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final AbsCallback<?> callback;
        private final Handler delivery;

        ProgressRequestBody(RequestBody body, AbsCallback<?> callback, Handler delivery) {
            this.body = body;
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastReport < 100 && written != total) return;
                    lastReport = now;
                    final long current = written;
                    final long speed = current * 1000 / Math.max(1, now - start);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.upProgress(current, total, total > 0 ? current * 1.0f / total : 0, speed);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
