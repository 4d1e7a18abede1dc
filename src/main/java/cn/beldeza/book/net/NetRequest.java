/*
 * Sends JSON POST bodies through OkGo and passes each stage to a ResponseCallback. There are three
 * variants that differ only in request options: postJson sets a 7000 ms read timeout, postJsonFast
 * sets 6000 ms, and postJsonCached keeps App's 60 s default but adds a cache key, mode and
 * lifetime. In every variant, onBefore becomes onStart, the body is screened before choosing
 * onSuccess or onFailure, transport errors become onRequestError and the final onAfter becomes
 * onNetError. Only a body whose data.code is 0 counts as success.
 */
package cn.beldeza.book.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and keeps no state between requests.
 */
public abstract class NetRequest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, which fits in int arithmetic before
     * it is widened to long.
     */
    public static long dayMillis = 24 * 3600 * 1000;

    //post发包
    public static void postJson(String url, String tag, JSONObject jsonObject, final ResponseCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(tag)
                .readTimeOut(7000L)
                .upJson(jsonObject.toString()))
                .execute(new StringCallback() {
                    // Runs before the request is sent, so onStart receives the built request ahead
                    // of every other callback.
                    @Override
                    public void onBefore(BaseRequest progress) {
                        super.onBefore(progress);
                        callback.onStart(progress);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解决服务器端返回空对象造成解析错误的问题
                        if (s.contains("item_list\":{}")) {
                            // Turns an empty item_list object into an empty array so parsers that
                            // call getJSONArray("item_list") can read it. For example,
                            // {"data":{"code":0,"item_list":{}}} becomes
                            // {"data":{"code":0,"item_list":[]}}. The match is on exact text, so a
                            // space after the colon is not rewritten, and every occurrence is
                            // replaced.
                            s = s.replace("item_list\":{}", "item_list\":[]");
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Success needs an object at data with a code of 0.
                            // {"data":{"code":0}} passes, while {"data":{"code":3}}, {"data":{}}
                            // or a body without data all go to onFailure with the rewritten text.
                            if (!jsonObject.has("data") || !jsonObject.getJSONObject("data").has("code")
                                    || jsonObject.getJSONObject("data").getInt("code") != 0) {
                                callback.onFailure(s, call, response);
                                return;
                            }
                        } catch (JSONException e) {
                            // If the body is not valid JSON, or data is not an object, the
                            // exception is logged and the body is reported through onFailure.
                            e.printStackTrace();
                            callback.onFailure(s, call, response);
                            return;
                        }
                        // Reached only when the screen passes; the body handed on is the rewritten
                        // one, not the raw response text.
                        callback.onSuccess(s, call, response);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // OkGo calls onAfter once the request has finished, after onSuccess or
                        // onError, so onNetError also fires for successful requests and cannot be
                        // taken to mean a failure.
                        super.onAfter(s, e);
                        callback.onNetError(s, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures such as a timeout or a broken connection end here instead of in
                        // onSuccess, so the body screening never runs for them.
                        super.onError(call, response, e);
                        callback.onRequestError(call, response, e);
                    }
                });
    }



    //post发包，设置tag,且时间较短
    public static void postJsonFast(String url, String tag, JSONObject jsonObject, final ResponseCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(tag)
                .readTimeOut(6000L)
                .upJson(jsonObject.toString()))
                .execute(new StringCallback() {
                    // Same handlers as postJson; only the shorter 6000 ms read timeout differs.
                    @Override
                    public void onBefore(BaseRequest progress) {
                        super.onBefore(progress);
                        callback.onStart(progress);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解决服务器端返回空对象造成解析错误的问题
                        if (s.contains("item_list\":{}")) {
                            // Same empty-object rewrite as in postJson, so the parsers behave the
                            // same whichever variant sent the request.
                            s = s.replace("item_list\":{}", "item_list\":[]");
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.has("data") || !jsonObject.getJSONObject("data").has("code")
                                    || jsonObject.getJSONObject("data").getInt("code") != 0) {
                                callback.onFailure(s, call, response);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure(s, call, response);
                            return;
                        }
                        callback.onSuccess(s, call, response);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        callback.onNetError(s, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onRequestError(call, response, e);
                    }
                });
    }

    //post发包,设置缓存
    public static void postJsonCached(String url, String tag, JSONObject jsonObject, String cacheKey, CacheMode cacheMode, long time, final ResponseCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(tag)
                .upJson(jsonObject.toString())
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .cacheTime(time))
                .execute(new StringCallback() {
                    // Handlers match postJson's. Caching follows only the cacheKey, cacheMode and
                    // time passed in, and with no readTimeOut set, App's 60 s default applies.
                    @Override
                    public void onBefore(BaseRequest progress) {
                        super.onBefore(progress);
                        callback.onStart(progress);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解决服务器端返回空对象造成解析错误的问题
                        if (s.contains("item_list\":{}")) {
                            s = s.replace("item_list\":{}", "item_list\":[]");
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.has("data") || !jsonObject.getJSONObject("data").has("code")
                                    || jsonObject.getJSONObject("data").getInt("code") != 0) {
                                callback.onFailure(s, call, response);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure(s, call, response);
                            return;
                        }
                        callback.onSuccess(s, call, response);
                    }


                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        callback.onNetError(s, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onRequestError(call, response, e);
                    }
                });
    }

}
