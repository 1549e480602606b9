/*
 * Flat bean of eighteen strings describing one user's profile, from nickname and contact fields to
 * picture references and points; every value, numeric ones included, is stored and returned as
 * given.
 */
package com.zalvilor.meipei.model;

/**
 * Unlike TopicResult and UserAlbum it does not implement Serializable, so it can't be written by
 * Java object serialization or passed where a Serializable is required.
 */
public class UserDetail {
	private String attr1;// 用户爱好
	private String attr2;// 用户身价
	private String bigPicture;// 相册大图
	/**
	 * Birthday is free text with no format enforced here, so any date parsing must happen in the
	 * caller.
	 */
	private String birthday;// 生日
	private String clubName;// 所在俱乐部
	private String demo;// 个人备注
	private String enName;// 英文名
	/**
	 * Friend count and points are text, so sorting them as strings puts "100" before "99"; parse
	 * them first.
	 */
	private String friendNum;// 好友数量
	private String homeAddr;// 家庭住址
	private String iconPicture;// 头像
	private String integral;// 积分
	private String jobSelf;// 职业类别
	private String name;// 用户昵称
	private String roleName;// 用户身份
	private String smallPicture;// 相册小图
	private String tel;// 电话
	private String tempAddr;// 当时住址
	/**
	 * Spelled userSysid with a lowercase i, unlike userSysId elsewhere in the model; field names
	 * are case-sensitive, so code that maps keys to fields by name must use this exact spelling.
	 */
	private String userSysid;// 用户ID
	public String getAttr1() {
		return attr1;
	}
	public String getAttr2() {
		return attr2;
	}
	public String getBigPicture() {
		return bigPicture;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getClubName() {
		return clubName;
	}
	public String getDemo() {
		return demo;
	}
	public String getEnName() {
		return enName;
	}
	public String getFriendNum() {
		return friendNum;
	}
	public String getHomeAddr() {
		return homeAddr;
	}
	public String getIconPicture() {
		return iconPicture;
	}
	public String getIntegral() {
		return integral;
	}
	public String getJobSelf() {
		return jobSelf;
	}
	public String getName() {
		return name;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getSmallPicture() {
		return smallPicture;
	}
	public String getTel() {
		return tel;
	}
	public String getTempAddr() {
		return tempAddr;
	}
	public String getUserSysid() {
		return userSysid;
	}
	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}
	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}
	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public void setDemo(String demo) {
		this.demo = demo;
	}
	public void setEnName(String enName) {
		this.enName = enName;
	}
	public void setFriendNum(String friendNum) {
		this.friendNum = friendNum;
	}
	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}
	public void setIconPicture(String iconPicture) {
		this.iconPicture = iconPicture;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setJobSelf(String jobSelf) {
		this.jobSelf = jobSelf;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTempAddr(String tempAddr) {
		this.tempAddr = tempAddr;
	}
	public void setUserSysid(String userSysid) {
		this.userSysid = userSysid;
	}
}
