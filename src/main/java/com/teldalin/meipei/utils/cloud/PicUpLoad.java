/*
 * Checks the file and sign, builds a POST whose body streams the file, and enqueues it on
 * BizService's shared client. The call returns at once, and the outcome arrives on OkHttp's
 * callback thread. There only a non-empty 2xx body reaches the listener; every other result ends
 * in a log line.
 */
package com.teldalin.meipei.utils.cloud;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传图片到图片服务器。先由 MessagePresenter.doUploadPic 向应用服务器要一个上传凭证（字符串），
 * 再调 picUpLoad：以 POST 把文件原样作为请求体发到 BizService 的上传地址
 * （ServerConstants.server + "/api/sys/picUpload"），Content-Type 为 image/jpeg（.png 文件为
 * image/png），凭证放在 Authorization 头里。服务器回 2xx 且响应体为图片名（纯文本）时算成功，
 * 图片名交给 listener.onSuccess；否则只记日志，不回调。
 */
public class PicUpLoad {

    private static final String TAG = "PicUpLoad";

    /**
     * 异步上传，立即返回；可在任何线程调用。
     *
     * @param filePath 本地图片文件
     * @param sign     应用服务器给的上传凭证
     */
    public static void picUpLoad(final String filePath, String sign, final PicUpLoadListener listener) {
        // Bad input returns before any request is made, and the listener is never told.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            Log.e(TAG, "no file to upload: " + filePath);
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            Log.e(TAG, "no upload sign for " + filePath);
            return;
        }
        BizService service = BizService.getInstance();
        // Checked on the lower-cased path, so "a.PNG" is sent as image/png, while ".webp" or
        // ".jpg" falls back to image/jpeg.
        String type = filePath.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        Request request = new Request.Builder()
                .url(service.getUploadUrl())
                .header("Authorization", sign)
                .post(RequestBody.create(MediaType.get(type), new File(filePath)))
                .build();
        service.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed: " + filePath, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Trimmed so a trailing newline in the reply does not become part of the image
                    // name. A body that fails to read throws out of this method, and finally still
                    // closes the response.
                    String url = response.body() == null ? "" : response.body().string().trim();
                    if (!response.isSuccessful() || url.isEmpty()) {
                        Log.e(TAG, "upload refused: HTTP " + response.code() + " " + url);
                        return;
                    }
                    Log.d(TAG, "uploaded " + filePath + " -> " + url);
                    if (listener != null) {
                        listener.onSuccess(filePath, url);
                    }
                } finally {
                    // Closing hands the connection back to the client whether or not the body was
                    // read.
                    response.close();
                }
            }
        });
    }
}
