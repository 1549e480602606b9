/*
 * Sends the request that sets or clears a friend's bestie flag for the current user and handles
 * the reply. setBromeo posts the current user id, the friend id and a "1" or "0" flag. Any parsed
 * reply shows the server's message. On code 200, an unset also records its time in UserTimeManage,
 * and then the callback fires. Messages use App.instance, so they don't need a live activity.
 */
package com.zalvilor.meipei.friend;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldalin.meipei.R;
import com.teldalin.meipei.model.UserTime;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.cache.UserTimeManage;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.util.DateUtil;

/**
 * 好友关系：设为或取消男闺蜜
 */
public class FriendRelationService {

	/**
	 * bromeo 为 true 时把 friendId 设为男闺蜜，否则取消；成功后提示服务器的信息并回调。
	 * 取消成功时记下时间（次数为 "1"），24 小时内不能再设。
	 */
	public static void setBromeo(final boolean bromeo, final String friendId, final BromesoCallback callback) {
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/updateBestie4Friend";
		xHttpClient client = new xHttpClient("", "");
		// UserManager.getUser() is dereferenced directly, so a user must already be stored.
		client.setParam("UserSysid", UserManager.getUser().getUserId());
		client.setParam("FriendUserSysid", friendId);
		client.setParam("bestie", bromeo ? "1" : "0");
		client.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
				if (response == null) {
					Helper.showMsg(App.instance, R.string.get_failure);
					return;
				}
				// The message is shown for every parsed reply, including ones whose code isn't
				// 200.
				ToastUtil.showToast(App.instance, response.getMessage());
				if (response.getCode() == 200) {
					if (!bromeo) {
						// Only a successful unset writes a record, keyed by friendId; a successful
						// set leaves any earlier record as it is.
						UserTime userTime = new UserTime();
						userTime.setUserSysId(UserManager.getUser().getUserId());
						userTime.setTargetId(friendId);
						userTime.setSetBromeoTime(String.valueOf(DateUtil.now()));
						userTime.setSetBromeoCount("1");
						UserTimeManage.update(userTime, friendId);
					}
					// The callback must be non-null. It runs only on code 200, never on failure.
					callback.onComplete();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Helper.showMsg(App.instance, R.string.get_failure);
			}
		});
	}
}
