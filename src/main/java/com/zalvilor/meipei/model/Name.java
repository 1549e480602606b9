/*
 * Topic title suggestions: nameList has one entry per matching topic name, and each entry carries
 * only the name.
 */
package com.zalvilor.meipei.model;


import java.util.List;

/**
 * 按输入查到的话题名（写话题时的标题提示）：code 为 "200" 时 data.nameList 为匹配的话题名
 */
public class Name extends DataResponse<Name.DataEntity> {

    public static class DataEntity {
        private List<NameListEntity> nameList;

        public List<NameListEntity> getNameList() {
            return nameList;
        }

        public static class NameListEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
