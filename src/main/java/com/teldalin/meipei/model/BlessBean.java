/*
 * Serializable record of one blessing: who sent it, who receives it, its text, timestamp, gift and
 * payment figures and view count, held in plain fields behind getters and setters.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

public class BlessBean implements Serializable{
	private String blessId;      //祝福ID
	/**
	 * Java serialization of this bean also needs UserCommon to be Serializable, otherwise writing
	 * it throws NotSerializableException.
	 */
	private UserCommon fromUserCommon;   //祝福用户
	private long time;			//发布时间戳
	private String content;		//祝福内容
	/**
	 * The receiver is kept both as a name and as a UserCommon; the setters are independent, so
	 * nothing keeps the two in agreement.
	 */
	private String toUserName;   //接受祝福用户name
	private UserCommon toUserCommon;  //接受祝福用户Common
	private int topKind;			//置顶种类
	/**
	 * Plain int with no range check, so values other than 0 and 1 are stored as given.
	 */
	private int gitfKind;  //礼物标识  0:鲜花 1:钻戒
	private double amount;	//付费数额
	private int flowers;		//花数量
	private int lookNum;   //查看人数
		
	public String getBlessId() {
		return blessId;
	}
	public void setBlessId(String blessId) {
		this.blessId = blessId;
	}
	public UserCommon getFromUserCommon() {
		return fromUserCommon;
	}
	public void setFromUserCommon(UserCommon fromUserCommon) {
		this.fromUserCommon = fromUserCommon;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getToUserName() {
		return toUserName;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public UserCommon getToUserCommon() {
		return toUserCommon;
	}
	public void setToUserCommon(UserCommon toUserCommon) {
		this.toUserCommon = toUserCommon;
	}
	public int getTopKind() {
		return topKind;
	}
	public void setTopKind(int topKind) {
		this.topKind = topKind;
	}
	public int getGitfKind() {
		return gitfKind;
	}
	public void setGitfKind(int gitfKind) {
		this.gitfKind = gitfKind;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public int getFlowers() {
		return flowers;
	}
	public void setFlowers(int flowers) {
		this.flowers = flowers;
	}
	public int getLookNum() {
		return lookNum;
	}
	public void setLookNum(int lookNum) {
		this.lookNum = lookNum;
	}
	
}
