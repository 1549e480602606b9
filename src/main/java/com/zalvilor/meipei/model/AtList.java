/*
 * Data holder for a JSON reply made of a string code, a message and a list of DataEntity items.
 * Each item carries a name, a sysId and three picture strings. Getters return fields exactly as
 * set, so any of them, the list included, may be null when absent.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class AtList {

    private String code;
    private String message;
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing AtList and
     * outside code must create it through an existing AtList instance.
     */
    public class DataEntity {
        private String bigPicture;
        private String iconPicture;
        private String name;
        private String smallPicture;
        private String sysId;

        public void setBigPicture(String bigPicture) {
            this.bigPicture = bigPicture;
        }

        public void setIconPicture(String iconPicture) {
            this.iconPicture = iconPicture;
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

        public String getBigPicture() {
            return bigPicture;
        }

        public String getIconPicture() {
            return iconPicture;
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
    }
}
