/*
 * Models a paged response of entries that each pair a MindEntity, a picture id and a price, with a
 * user record. The outer object holds code, message and a DataEntity; DataEntity holds the entry
 * list and a page total; each DatalistEntity holds one MindEntity and one nested UserEntity. All
 * nested types are non-static inner classes, so creating a MindEntity or UserEntity needs a
 * DatalistEntity, which needs a DataEntity, which needs a TopicMind, e.g. entry.new MindEntity().
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * Same code, data and message layout as TopicPraise and RedBagEntity; only the contents of
 * DataEntity differ.
 */
public class TopicMind  {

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

        private List<DatalistEntity> datalist;
        /**
         * Primitive int, so an unset page total reads 0 and cannot be told apart from a real zero.
         */
        private int pageSum;

        public List<DatalistEntity> getDatalist() {
            return datalist;
        }

        public int getPageSum() {
            return pageSum;
        }

        public void setDatalist(List<DatalistEntity> datalist) {
            this.datalist = datalist;
        }

        public void setPageSum(int pageSum) {
            this.pageSum = pageSum;
        }

        public class DatalistEntity {

            /**
             * Stays null until setMind is called; calling getMind().getPrice() on such an entry
             * throws a NullPointerException.
             */
            private MindEntity mind;
            /**
             * Inside DatalistEntity this name resolves to the nested UserEntity below, not
             * com.zalvilor.meipei.model.UserEntity. The two types are not interchangeable.
             */
            private UserEntity user;

            public MindEntity getMind() {
                return mind;
            }

            public UserEntity getUser() {
                return user;
            }

            public void setMind(MindEntity mind) {
                this.mind = mind;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            /**
             * Has the same fields as TopicPraise's UserlistEntity except demo, yet the two are
             * separate types and cannot be assigned to each other.
             */
            public class UserEntity {

                private String bigPicture;
                private String birthday;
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

            public class MindEntity {

                /**
                 * Kept as an id string only; nothing here resolves it to a SysPicture.
                 */
                private String picSysId;
                /**
                 * Stored as a double, so summing prices carries binary rounding, e.g. 0.1 + 0.2
                 * gives 0.30000000000000004; an unset price reads 0.0.
                 */
                private double price;

                public String getPicSysId() {
                    return picSysId;
                }

                public double getPrice() {
                    return price;
                }

                public void setPicSysId(String picSysId) {
                    this.picSysId = picSysId;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
