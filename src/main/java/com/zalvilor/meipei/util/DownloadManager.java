/*
 * Downloads files through one xUtils HttpUtils per manager and logs each request before handing it
 * on.
 */
package com.zalvilor.meipei.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载语音、视频等文件到本地
 */
public class DownloadManager {
	private final HttpUtils http = new HttpUtils();

	/**
	 * 把 url 下载到 target；autoResume 时接着已下载的部分续传，autoRename 时按服务器给的文件名改名。
	 * fileName 为文件的显示名。
	 */
	public void download(String url, String fileName, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) throws DbException {
		LogUtil.log("download", fileName + " <- " + url);
		// fileName is used only in the log line. The saved file's name comes from target or, with
		// autoRename, from the server.
		http.download(url, target, autoResume, autoRename, callback);
	}
}
