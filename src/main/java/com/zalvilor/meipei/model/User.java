/*
 * Profile and session state of the logged-in user; it is Serializable. After registration,
 * RegistFragment sets login, phone and password, then stores the object through UserManager. Most
 * fields come from the reply and have only getters.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 登录的用户：userId 为账号 id，sysId 为用户主表主键
 */
public class User implements Serializable {
	private String sysId;
	private String userId;
	private String name;// 昵称
	private String roleName;// 身份
	private String phone;
	/**
	 * RegistFragment stores the password as typed, before the Base64 encoding that is sent to the
	 * server.
	 */
	private String password;
	private String headSmallPic;// 头像小图
	private String nativeAddr;// 所在地
	/**
	 * Points total is a long; the day's sign-in points and the streak length are ints.
	 */
	private long integral;// 积分
	private int integralByDay;// 今日签到积分
	private int seriesDay;// 连续签到天数
	private boolean firstFlag;// 第一次登录
	/**
	 * Local state, set to true after registration. phone has a setter but no getter.
	 */
	private boolean login;

	public String getSysId() {
		return sysId;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHeadSmallPic() {
		return headSmallPic;
	}

	public void setHeadSmallPic(String headSmallPic) {
		this.headSmallPic = headSmallPic;
	}

	public String getNativeAddr() {
		return nativeAddr;
	}

	public long getIntegral() {
		return integral;
	}

	public int getIntegralByDay() {
		return integralByDay;
	}

	public int getSeriesDay() {
		return seriesDay;
	}

	public boolean isFirstFlag() {
		return firstFlag;
	}

	public void setFirstFlag(boolean firstFlag) {
		this.firstFlag = firstFlag;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
