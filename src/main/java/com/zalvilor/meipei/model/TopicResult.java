/*
 * Serializable bean for one topic: three strings and an attached UserEntity, each stored and
 * returned unchanged by plain accessors with no validation.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

public class TopicResult implements Serializable{
	private static final long serialVersionUID = -6967560270751319199L;
	private String topicName;
	private String topicSysd;
	private String updDateTime;
	/**
	 * This user is serialized along with the topic, so a non-null user must itself be Serializable
	 * or writeObject throws NotSerializableException.
	 */
	private UserEntity user;
	
	public String getTopicName() {
		return topicName;
	}
	public String getTopicSysd() {
		return topicSysd;
	}
	public String getUpdDateTime() {
		return updDateTime;
	}
	public UserEntity getUser() {
		return user;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public void setTopicSysd(String topicSysd) {
		this.topicSysd = topicSysd;
	}
	public void setUpdDateTime(String updDateTime) {
		this.updDateTime = updDateTime;
	}
	public void setUser(UserEntity user) {
		this.user = user;
	}
}
