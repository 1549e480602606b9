/*
 * Models a task listing: a page count string and one TaskInfoEntity, which holds a UserSysIdEntity
 * for the task's user and, inside that, an ImageEntity with big and small picture references. The
 * three nested types are non-static inner classes, so each instance must be created through its
 * enclosing object and keeps a hidden reference to it. None of these classes is Serializable, and
 * every value other than the nested objects is a string.
 */
package com.zalvilor.meipei.model;

public class MissionList {
    /**
     * countpage is text, so to use it as a page count the caller must parse it; it is null when
     * absent.
     */
    private String countpage;
    /**
     * A single task object, not a collection.
     */
    private TaskInfoEntity taskInfo;

    public String getCountpage() {
        return countpage;
    }

    public TaskInfoEntity getTaskInfo() {
        return taskInfo;
    }

    public void setCountpage(String countpage) {
        this.countpage = countpage;
    }

    public void setTaskInfo(TaskInfoEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    public class TaskInfoEntity {
        private String attr1;
        private String goodSysid;
        private String orderMsg;
        /**
         * The order total is a string here, whereas MyOrder keeps its total as a double, so the
         * two cannot be assigned to each other directly.
         */
        private String orderTotalPrice;
        private String sysId;
        private String updateTime;
        /**
         * Despite the field name, this holds a nested user object, not an id string; the id itself
         * is UserSysIdEntity.sysId.
         */
        private UserSysIdEntity userSysId;

        public String getAttr1() {
            return attr1;
        }

        public String getGoodSysid() {
            return goodSysid;
        }

        public String getOrderMsg() {
            return orderMsg;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public String getSysId() {
            return sysId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public UserSysIdEntity getUserSysId() {
            return userSysId;
        }

        public void setAttr1(String attr1) {
            this.attr1 = attr1;
        }

        public void setGoodSysid(String goodSysid) {
            this.goodSysid = goodSysid;
        }

        public void setOrderMsg(String orderMsg) {
            this.orderMsg = orderMsg;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserSysId(UserSysIdEntity userSysId) {
            this.userSysId = userSysId;
        }

        /**
         * Because this is a non-static inner class, it can only be created through an existing
         * TaskInfoEntity, as in taskInfo.new UserSysIdEntity().
         */
        public class UserSysIdEntity {
            private String attr2;
            private String iconPicture;
            /**
             * The picture references live one level deeper in ImageEntity, while iconPicture sits
             * directly on the user.
             */
            private ImageEntity image;
            private String name;
            private String sysId;

            public String getAttr2() {
                return attr2;
            }

            public String getIconPicture() {
                return iconPicture;
            }

            public ImageEntity getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSysId() {
                return sysId;
            }

            public void setAttr2(String attr2) {
                this.attr2 = attr2;
            }

            public void setIconPicture(String iconPicture) {
                this.iconPicture = iconPicture;
            }

            public void setImage(ImageEntity image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public class ImageEntity {
                private String bigPicture;
                private String smallPicture;

                public String getBigPicture() {
                    return bigPicture;
                }

                public String getSmallPicture() {
                    return smallPicture;
                }

                public void setBigPicture(String bigPicture) {
                    this.bigPicture = bigPicture;
                }

                public void setSmallPicture(String smallPicture) {
                    this.smallPicture = smallPicture;
                }

            }
        }
    }
}
