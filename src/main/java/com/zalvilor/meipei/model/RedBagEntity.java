/*
 * Models a paged red-bag list response in three nested layers: the outer object carries code,
 * message and a DataEntity; DataEntity holds a page total and a list of RedBagListEntity; each
 * list entry carries a few strings and a UserEntity. The nested types are non-static inner
 * classes, so each instance needs an enclosing instance of the type around it, e.g. data.new
 * RedBagListEntity(). None of the classes validate or copy what they are given.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class RedBagEntity {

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
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int pageSum;
        private List<RedBagListEntity> redBagList;

        public int getPageSum() {
            return pageSum;
        }

        public List<RedBagListEntity> getRedBagList() {
            return redBagList;
        }

        public void setPageSum(int pageSum) {
            this.pageSum = pageSum;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getRedBagList.
         */
        public void setRedBagList(List<RedBagListEntity> redBagList) {
            this.redBagList = redBagList;
        }

        public class RedBagListEntity {

            private String demo;
            private String releaseDate;
            private String sysId;
            private UserEntity user;

            public String getDemo() {
                return demo;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public String getSysId() {
                return sysId;
            }

            public UserEntity getUser() {
                return user;
            }

            public void setDemo(String demo) {
                this.demo = demo;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

        }
    }
}
