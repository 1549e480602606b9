/*
 * Data holder for a paged user search reply: a string code, a message and a DataEntity with the
 * total page count and one page of UserListEntity rows. Each row carries the profile strings
 * attr2, birthday, demo, grender, iconPicture, image, name and userSysId. Unlike MsgPager and
 * TopicPager, these getters do not substitute defaults, so an absent data object or userList reads
 * as null.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class FindFriendList {

    private String code;
    private DataEntity data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so a DataEntity is tied to the FindFriendList instance that created
     * it.
     */
    public class DataEntity {
        /**
         * An int field, so it reads 0 when never set, which callers cannot tell apart from a reply
         * reporting zero pages.
         */
        private int pageSum;
        private List<UserListEntity> userList;

        public void setPageSum(int pageSum) {
            this.pageSum = pageSum;
        }

        public void setUserList(List<UserListEntity> userList) {
            this.userList = userList;
        }

        public int getPageSum() {
            return pageSum;
        }

        public List<UserListEntity> getUserList() {
            return userList;
        }


        /**
         * Two levels of non-static nesting, so an instance needs a DataEntity, which needs a
         * FindFriendList.
         */
        public class UserListEntity {
            private String attr2;
            /**
             * Kept as text, and no date parsing happens in this class.
             */
            private String birthday;
            private String demo;
            private String grender;
            private String iconPicture;
            private String image;
            private String name;
            private String userSysId;

            public void setAttr2(String attr2) {
                this.attr2 = attr2;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setDemo(String demo) {
                this.demo = demo;
            }

            public void setGrender(String grender) {
                this.grender = grender;
            }

            public void setIconPicture(String iconPicture) {
                this.iconPicture = iconPicture;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUserSysId(String userSysId) {
                this.userSysId = userSysId;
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

            public String getGrender() {
                return grender;
            }

            public String getIconPicture() {
                return iconPicture;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getUserSysId() {
                return userSysId;
            }
        }
    }
}
