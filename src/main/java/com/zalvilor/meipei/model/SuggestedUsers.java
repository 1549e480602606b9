/*
 * Models a suggested-users response: a code string and a list of UserListEntity, where each entry
 * carries profile strings plus a UserType object. Both nested types are non-static inner classes
 * of SuggestedUsers, so building an entry or a type object needs an enclosing SuggestedUsers
 * instance, e.g. outer.new UserListEntity(). Unlike RedBagEntity, TopicMind and TopicPraise, the
 * response has no message field and no page total, and data is the list itself rather than a
 * wrapper object. Every accessor reads or replaces one field with no checks.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * @功能 美彩圈-圈子类型-更多跳转界面-推荐用户
 */
public class SuggestedUsers {

    private String code;
    /**
     * Holds the caller's list reference directly; null here means no list was set, which callers
     * should tell apart from an empty list.
     */
    private List<UserListEntity> data;

    public String getCode() {
        return code;
    }

    public List<UserListEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<UserListEntity> data) {
        this.data = data;
    }

    /**
     * Every field except userType is a String, including friendNum and both date and time pairs,
     * so parsing is left to the caller.
     */
    public class UserListEntity {

        private String attr1;
        private String attr2;
        private String birthday;
        private String demo;
        private String friendNum;
        private String gender;
        private String image;
        private String name;
        private String nativeAddr;
        private String phone;
        /**
         * Date and time are split into two fields, as are updDate and updTime below; combining
         * them into one instant is up to the caller.
         */
        private String registerDate;
        private String registerTime;
        private String sysId;
        private String updDate;
        private String updTime;
        private String updUser;
        /**
         * Kept alongside sysId as a second identifier; the class never links or compares the two.
         */
        private String userId;
        /**
         * Refers to the inner UserType declared in this file; it stays null until setUserType is
         * called.
         */
        private UserType userType;

        public String getAttr1() {
            return attr1;
        }

        public String getAttr2() {
            return attr2;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDemo() {
            return demo;
        }

        public String getFriendNum() {
            return friendNum;
        }

        public String getGender() {
            return gender;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getNativeAddr() {
            return nativeAddr;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getSysId() {
            return sysId;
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

        public String getUserId() {
            return userId;
        }

        public UserType getUserType() {
            return userType;
        }

        public void setAttr1(String attr1) {
            this.attr1 = attr1;
        }

        public void setAttr2(String attr2) {
            this.attr2 = attr2;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDemo(String demo) {
            this.demo = demo;
        }

        public void setFriendNum(String friendNum) {
            this.friendNum = friendNum;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNativeAddr(String nativeAddr) {
            this.nativeAddr = nativeAddr;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(UserType userType) {
            this.userType = userType;
        }

    }

    /**
     * Declared as a sibling of UserListEntity inside SuggestedUsers, not inside it, so any
     * SuggestedUsers instance can enclose it.
     */
    public class UserType {

        private String attr1;
        private String basId;
        private String claId;
        /**
         * The two flags are primitive booleans, so they read false when never set, and their
         * accessors are named isDelflag and isModflag rather than get-prefixed.
         */
        private boolean delflag;
        private boolean modflag;
        private String name;
        /**
         * Id of the type record itself, separate from the user's own sysId in UserListEntity.
         */
        private String sysId;
        private String updDate;
        private String updTime;
        /**
         * updDate, updTime and updUser share names with fields in UserListEntity but belong to the
         * type record, so the two sets can hold different values.
         */
        private String updUser;

        public String getAttr1() {
            return attr1;
        }

        public String getBasId() {
            return basId;
        }

        public String getClaId() {
            return claId;
        }

        public String getName() {
            return name;
        }

        public String getSysId() {
            return sysId;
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

        public boolean isDelflag() {
            return delflag;
        }

        public boolean isModflag() {
            return modflag;
        }

        public void setAttr1(String attr1) {
            this.attr1 = attr1;
        }

        public void setBasId(String basId) {
            this.basId = basId;
        }

        public void setClaId(String claId) {
            this.claId = claId;
        }

        public void setDelflag(boolean delflag) {
            this.delflag = delflag;
        }

        public void setModflag(boolean modflag) {
            this.modflag = modflag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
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
