/*
 * Reply whose data holds the users of a friend list or blacklist under userList.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 好友列表（或黑名单）
 */
public class FriendResponse extends DataResponse<FriendResponse.DataEntity> {
	public static class DataEntity {
		private List<Friend> userList;

		public List<Friend> getUserList() {
			return userList;
		}
	}
}
