package com.zalvilor.meipei.model;

import com.zalvilor.meipei.http.CodeResponse;

import java.util.List;

/**
 * 抽奖活动的期数列表：code 为 "200" 时 data 为各期活动
 */
public class ActivityList extends CodeResponse<List<ActivityList.DataEntity>> {

    public static class DataEntity {
        private String sysId;
        private String times;

        public String getSysId() {
            return sysId;
        }

        public String getTimes() {
            return times;
        }
    }
}
