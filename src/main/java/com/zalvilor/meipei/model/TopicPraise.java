/*
 * Models a paged list of users in three nested layers: code, message and a DataEntity on the
 * outside, a page total and a list of UserlistEntity inside DataEntity, and one user's profile
 * strings in each entry. The nested types are non-static inner classes, so an entry is created
 * through its enclosing DataEntity, e.g. data.new UserlistEntity().
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class TopicPraise {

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

    public class DataEntity {

        /**
         * Primitive int that reads 0 when never set; nothing checks it against the size of
         * userlist.
         */
        private int pageSum;
        /**
         * The list reference given to setUserlist is kept as is, so later edits to that list are
         * seen here, and it stays null if never set.
         */
        private List<UserlistEntity> userlist;

        public int getPageSum() {
            return pageSum;
        }

        public List<UserlistEntity> getUserlist() {
            return userlist;
        }

        public void setPageSum(int pageSum) {
            this.pageSum = pageSum;
        }

        public void setUserlist(List<UserlistEntity> userlist) {
            this.userlist = userlist;
        }

        /**
         * Every field is a String, birthday included, so any date handling is left to the caller;
         * unset fields read as null.
         */
        public class UserlistEntity {

            private String bigPicture;
            private String birthday;
            /**
             * demo is the one field this entry has that TopicMind's nested UserEntity does not.
             */
            private String demo;
            private String iconPicture;
            private String name;
            private String nativeAddr;
            private String roleName;
            private String smallPicture;
            private String sysId;

            public String getBigPicture() {
                return bigPicture;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getDemo() {
                return demo;
            }

            public String getIconPicture() {
                return iconPicture;
            }

            public String getName() {
                return name;
            }

            public String getNativeAddr() {
                return nativeAddr;
            }

            public String getRoleName() {
                return roleName;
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

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setDemo(String demo) {
                this.demo = demo;
            }

            public void setIconPicture(String iconPicture) {
                this.iconPicture = iconPicture;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNativeAddr(String nativeAddr) {
                this.nativeAddr = nativeAddr;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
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
