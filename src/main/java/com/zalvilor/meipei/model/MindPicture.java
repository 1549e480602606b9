/*
 * Wraps a response code around one picture record. The inner MindPictureListEntity holds big and
 * small picture references, a description, a type, and the last updating user with the date and
 * time of the update.
 */
package com.zalvilor.meipei.model;

/**
 * 心绪页面图片Entity
 */
public class MindPicture {
	private String code;
	/**
	 * data holds a single picture entity, not a collection.
	 */
	private MindPictureListEntity data;
	public String getCode() {
		return code;
	}
	public MindPictureListEntity getData() {
		return data;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(MindPictureListEntity data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so instances must be created from a MindPicture instance and keep a
	 * reference to it.
	 */
	public class MindPictureListEntity{

		private String bigPicture;
		private String pictureDesc;
		private String smallPicture;
		private String sysId;
		private String type;
		/**
		 * The update date and the update time are kept as two separate strings, and combining or
		 * comparing them is left to callers.
		 */
		private String updDate;
		private String updTime;
		private String updUser;

		public String getBigPicture() {
			return bigPicture;
		}

		public String getPictureDesc() {
			return pictureDesc;
		}

		public String getSmallPicture() {
			return smallPicture;
		}

		public String getSysId() {
			return sysId;
		}

		public String getType() {
			return type;
		}

		public String getUpdDate() {
			return updDate;
		}

		public String getUpdTime() {
			return updTime;
		}

		public String getUpdUser() {
			return updUser;
		}

		public void setBigPicture(String bigPicture) {
			this.bigPicture = bigPicture;
		}

		public void setPictureDesc(String pictureDesc) {
			this.pictureDesc = pictureDesc;
		}

		public void setSmallPicture(String smallPicture) {
			this.smallPicture = smallPicture;
		}

		public void setSysId(String sysId) {
			this.sysId = sysId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUpdDate(String updDate) {
			this.updDate = updDate;
		}

		public void setUpdTime(String updTime) {
			this.updTime = updTime;
		}

		public void setUpdUser(String updUser) {
			this.updUser = updUser;
		}
		
	}

}
