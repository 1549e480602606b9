/*
 * Data holder for a JSON reply with a string code, a message and a circle payload. The circle
 * wraps a list of circleList entries, each with a name, description, picture, sysId, state and day
 * and total counts. Every entry field is a String, so counts arrive as text and callers convert
 * them themselves. Getters return fields as set, so an absent payload, list or field reads as
 * null.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class CircleList {

    private String code;
    private circle data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(circle data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public circle getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so a circle is tied to the CircleList instance that created it.
     */
    public class circle{
        private List<circleList> list;

        public void setList(List<circleList> list) {
            this.list = list;
        }

        public List<circleList> getList() {
            return list;
        }
        /**
         * Nested one level deeper, so each circleList instance needs an enclosing circle instance,
         * which in turn needs a CircleList.
         */
        public class circleList{
            private String dayCount;
            private String dayTime;
            private String desc;
            private String name;
            private String pic;
            /**
             * Held as text like dayCount. A value such as "12" must be parsed with
             * Integer.parseInt before arithmetic, and that call throws on non-numeric text.
             */
            private String totalCount;
            private String sysId;
            private String state;
            public void setDayCount(String dayCount) {
                this.dayCount = dayCount;
            }

            public void setDayTime(String dayTime) {
                this.dayTime = dayTime;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDayCount() {
                return dayCount;
            }

            public String getDayTime() {
                return dayTime;
            }

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public String getSysId() {
                return sysId;
            }

            public String getState() {
                return state;
            }
        }
    }
}
