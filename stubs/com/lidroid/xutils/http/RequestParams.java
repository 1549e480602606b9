/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): the headers, form fields and
 * files of a request of HttpUtils.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        fields.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    /** The request of url: POST of these params with these headers. */
    public Request post(String url) {
        Request.Builder request = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        return request.build();
    }

    /** A form body, or a multipart body when a file is among the params. */
    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        MediaType octets = MediaType.parse("application/octet-stream");
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(octets, f));
        }
        return multipart.build();
    }
}
