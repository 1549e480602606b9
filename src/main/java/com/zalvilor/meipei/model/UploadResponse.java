/*
 * Upload reply; sysId is the server key of the stored file.
 */
package com.zalvilor.meipei.model;

/**
 * 上传文件的返回：文件在服务器上的主键
 */
public class UploadResponse {
	private String sysId;

	public String getSysId() {
		return sysId;
	}
}
