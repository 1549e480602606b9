/*
 * Singleton holding the one OkHttpClient and the upload URL that PicUpLoad uses. init only builds
 * the client early, and getClient builds it lazily anyway, so uploads work without init. Both
 * accessors are package-private, so only code in this package can reach them.
 */
package com.teldalin.meipei.utils.cloud;

import android.content.Context;

import com.teldalin.meipei.constant.ServerConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 图片云服务：App 启动时初始化，持有上传图片用的 HTTP 客户端和上传地址（见 PicUpLoad）。
 */
public class BizService {

    /** 上传地址在应用服务器下的路径，与取上传凭证的 /api/sys/picCloud 并列。 */
    private static final String UPLOAD_PATH = "/api/sys/picUpload";

    private static BizService instance;

    private OkHttpClient mClient;

    private BizService() {
    }

    public static synchronized BizService getInstance() {
        if (instance == null) {
            instance = new BizService();
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 里调用：建好上传用的客户端（客户端不需要 context 里的东西）。
     */
    public void init(Context context) {
        getClient();
    }

    /**
     * 上传用的客户端，第一次用时建好；图片较大，写和读的超时比一般请求长。
     */
    synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    /**
     * 上传地址：应用服务器地址（ServerConstants.server，可由 host.properties 改）加 UPLOAD_PATH。
     */
    String getUploadUrl() {
        // Read at each call, so a change to ServerConstants.server is picked up by the next
        // upload.
        return ServerConstants.server + UPLOAD_PATH;
    }
}
