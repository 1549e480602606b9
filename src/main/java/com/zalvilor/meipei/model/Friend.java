/*
 * Holds one friend record as plain string fields, with userSysId marked by the xUtils @Id
 * annotation so the xUtils database layer treats it as the primary key. The getters and setters
 * only read and write the fields, with no validation or derived values, so every field starts as
 * null.
 */
package com.zalvilor.meipei.model;

import com.lidroid.xutils.db.annotation.Id;

public class Friend {

	/**
	 * This is the primary key for xUtils storage, so each stored friend needs its own userSysId.
	 */
	@Id
	private String userSysId;
	private String belongId;
	private String bestie;
	private String demo;
	private String gender;
	private String image;
	/**
	 * isLock is a String, not a boolean, so callers compare its text rather than testing it
	 * directly.
	 */
	private String isLock;
	private String name;
	private String roleId;
	private String roleName;
	private String sortLetters;

	public String getBelongId() {
		return belongId;
	}

	public String getBestie() {
		return bestie;
	}

	public String getDemo() {
		return demo;
	}

	public String getGender() {
		return gender;
	}

	public String getImage() {
		return image;
	}

	public String getIsLock() {
		return isLock;
	}

	public String getName() {
		return name;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getUserSysId() {
		return userSysId;
	}

	public void setBelongId(String belongId) {
		this.belongId = belongId;
	}

	public void setBestie(String bestie) {
		this.bestie = bestie;
	}

	public void setDemo(String demo) {
		this.demo = demo;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUserSysId(String userSysId) {
		this.userSysId = userSysId;
	}

}
