/*
 * Wraps xUtils HttpUtils for form POSTs. Parameters pile up in one RequestParams that every post
 * sends, so build an instance, fill it with setParam, then post. The upload methods add their
 * fields to the same params before posting, so parameters set earlier travel with the file.
 */
package com.zalvilor.meipei.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

import okhttp3.Credentials;

/**
 * 接口请求：先 setParam 设置表单参数，再 post 或上传文件
 */
public class xHttpClient {
	private final HttpUtils http = new HttpUtils();
	private final RequestParams params = new RequestParams();

	public xHttpClient() {
		this("", "");
	}

	/**
	 * 账号不为空时，请求带上 HTTP Basic 认证
	 */
	public xHttpClient(String account, String password) {
		// A null or empty account skips the header, and the password is then ignored.
		if (account != null && account.length() > 0) {
			params.addHeader("Authorization", Credentials.basic(account, password));
		}
	}

	public void setParam(String name, String value) {
		params.addBodyParameter(name, value);
	}

	public void post(String url, xResopnse callback) {
		http.send(url, params, callback);
	}

	/**
	 * 上传 path 处的文件（表单字段 file）
	 */
	public void upload(String url, String path, xResopnse callback) {
		// The path is not checked here; the File is only attached to the form.
		params.addBodyParameter("file", new File(path));
		post(url, callback);
	}

	/**
	 * 上传 path 处的文件，以 fileName 为名存到服务器的 folder 目录下
	 */
	public void uploadFile(String url, String path, String fileName, String folder, xResopnse callback) {
		setParam("fileName", fileName);
		setParam("folder", folder);
		upload(url, path, callback);
	}
}
