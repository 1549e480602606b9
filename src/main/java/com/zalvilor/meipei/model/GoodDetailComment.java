/*
 * Models one response carrying comments on a goods item: a code and a message string beside a
 * DataEntity that holds one page of comments and a page count. Each comment is a CommentListEntity
 * with its own UserEntity for the author. These are nested as non-static inner classes, so every
 * nested object keeps a hidden reference to the object that encloses it. All four levels implement
 * Serializable, each with a fixed serialVersionUID.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情评论信息Entity
 */
public class GoodDetailComment implements Serializable {
	/**
	 * Fixed here so that adding members later does not change the stream identity the JVM would
	 * otherwise compute from the class shape.
	 */
	private static final long serialVersionUID = 1455205085879505605L;
	private String code;
	private DataEntity data;
	private String message;
	public String getCode() {
		return code;
	}
	public DataEntity getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Non-static inner class: it can only be created through an existing GoodDetailComment
	 * instance, and serializing it also writes that enclosing response.
	 */
	public class DataEntity implements Serializable{

		private static final long serialVersionUID = 4642822473024899528L;
		private List<CommentListEntity> commentList;
		/**
		 * Defaults to 0 when never set; it is an int, unlike the string fields around it.
		 */
		private int pageSum;
		public List<CommentListEntity> getCommentList() {
			return commentList;
		}
		public int getPageSum() {
			return pageSum;
		}
		public void setCommentList(List<CommentListEntity> commentList) {
			this.commentList = commentList;
		}
		public void setPageSum(int pageSum) {
			this.pageSum = pageSum;
		}
		/**
		 * Java serialization of one comment also writes its enclosing DataEntity and, through it,
		 * the whole response.
		 */
		public class CommentListEntity implements Serializable{
			private static final long serialVersionUID = -1863709634930707808L;
			private String attr1;
			private String attr2;
			private String bigPicture;
			private String extContent;
			private String smallPicture;
			private String sysId;
			/**
			 * Date and time arrive together in one string, and the class does not parse it.
			 */
			private String updDateTime;
			private UserEntity user;
			public String getAttr1() {
				return attr1;
			}
			public String getAttr2() {
				return attr2;
			}
			public String getBigPicture() {
				return bigPicture;
			}
			public String getExtContent() {
				return extContent;
			}
			public String getSmallPicture() {
				return smallPicture;
			}
			public String getSysId() {
				return sysId;
			}
			public String getUpdDateTime() {
				return updDateTime;
			}
			public UserEntity getUser() {
				return user;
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
			public void setExtContent(String extContent) {
				this.extContent = extContent;
			}
			public void setSmallPicture(String smallPicture) {
				this.smallPicture = smallPicture;
			}
			public void setSysId(String sysId) {
				this.sysId = sysId;
			}
			public void setUpdDateTime(String updDateTime) {
				this.updDateTime = updDateTime;
			}
			public void setUser(UserEntity user) {
				this.user = user;
			}
			public class UserEntity implements Serializable{
				private static final long serialVersionUID = -399711403887120354L;
				private String bigPicture;
				private String iconPicure;
				private String name;
				private String smallPicture;
				private String sysId;
				public String getBigPicture() {
					return bigPicture;
				}
				public String getIconPicure() {
					return iconPicure;
				}
				public String getName() {
					return name;
				}
				public String getSmallPicture() {
					return smallPicture;
				}
				public String getSysId() {
					return sysId;
				}
				public void setBigPicture(String bigPicture) {
					this.bigPicture = bigPicture;
				}
				public void setIconPicure(String iconPicure) {
					this.iconPicure = iconPicure;
				}
				public void setName(String name) {
					this.name = name;
				}
				public void setSmallPicture(String smallPicture) {
					this.smallPicture = smallPicture;
				}
				public void setSysId(String sysId) {
					this.sysId = sysId;
				}
				
			}
		}
		
	}

}
