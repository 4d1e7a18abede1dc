// Replacement for OkGo 2.x's AbsCallback (not served by any registry): the callbacks of one request, called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the response into the result; runs on OkHttp's thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Called on the calling thread before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last: with the result after a success or a cache hit, otherwise with the error. */
    public void onAfter(T t, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
