// Replacement for OkGo 2.x's PostRequest (not served by any registry): a POST with a JSON body or multipart files.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Sends json as the whole body, in place of any params. */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** Adds a file, sent as a multipart form part named key. */
    public PostRequest params(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) return RequestBody.create(MEDIA_TYPE_JSON, json);
        if (files.isEmpty()) return new FormBody.Builder().build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            if (type == null) type = "application/octet-stream";
            builder.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return builder.build();
    }

    @Override
    protected Request generateRequest(RequestBody requestBody) {
        return new Request.Builder().url(url).tag(tag).post(requestBody).build();
    }
}
