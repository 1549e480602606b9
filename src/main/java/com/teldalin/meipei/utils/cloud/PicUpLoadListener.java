package com.teldalin.meipei.utils.cloud;

/**
 * 图片上传成功的回调，在网络线程上调用；更新界面须自行切回主线程。
 */
public interface PicUpLoadListener {

    /**
     * @param filePath 上传的本地文件
     * @param fileId   服务器给的图片名（在图片地址 App.getImageUrl() 之下），作头像、社团图标或话题配图保存
     */
    void onSuccess(String filePath, String fileId);
}
