package com.zalvilor.meipei.model;

import com.zalvilor.meipei.http.CodeResponse;

import java.util.List;

/**
 * 话题列表的返回：code 为 "200" 时 data 里是这一页的话题和总页数
 */
public class Topic extends CodeResponse<Topic.DataEntity> {

    public static class DataEntity {
        private int pageSum;
        private List<TopicListEntity> topicList;

        public int getPageSum() {
            return pageSum;
        }

        public List<TopicListEntity> getTopicList() {
            return topicList;
        }
    }
}
