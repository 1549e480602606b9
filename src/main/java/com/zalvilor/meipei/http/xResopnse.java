package com.zalvilor.meipei.http;

import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 接口请求的回调：返回的 JSON 文本在 onSuccess 的 ResponseInfo.result 里
 */
public abstract class xResopnse extends RequestCallBack<String> {
}
