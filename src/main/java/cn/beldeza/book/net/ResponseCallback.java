/*
 * Receives a NetRequest post in stages: onStart before sending, onSuccess or onFailure by the
 * body's data.code, onRequestError for transport errors and onNetError once the request ends.
 */
package cn.beldeza.book.net;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback {

    //1. 网络请求开始
    public void onStart(com.lzy.okgo.request.BaseRequest progress) {}

    //2. 请求成功，返回码为0
    public abstract void onSuccess(String s, Call call, Response response);

    public void onNetError(String  body, Exception e) {}

    //4. 请求阶段出现错误
    public abstract void onRequestError(Call call, Response response, Exception e);

    //5. 请求数据有误（由于数据格式不正确，请求返回错误码，没有拿到数据）
    public abstract void onFailure(String s, Call call, Response response);

}
