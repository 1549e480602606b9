/*
 * Data holder for a club's member list, where userMap holds one UserMap per member and jobSelf is
 * a single string kept beside that list. Each UserMap carries the member's historyScore, dayscore
 * and job as strings, plus a nested UserSysId with sysId, name, three picture strings and attr2.
 * Getters return fields as set, so a missing list or nested profile reads as null and callers must
 * check before dereferencing.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class ClubMemberList {
    private List<UserMap> userMap;
    private String jobSelf;
    public void setUserMap(List<UserMap> userMap){
        this.userMap=userMap;
    }
    public List<UserMap> getUserMap(){
        return userMap;
    }


    public void setJobSelf(String jobSelf){
        this.jobSelf=jobSelf;
    }
    public String getJobSelf(){
        return jobSelf;
    }

    /**
     * Non-static inner class, so each UserMap belongs to an enclosing ClubMemberList instance.
     */
    public class UserMap{
        private UserSysId userSysId;
        /**
         * Scores are strings; turning them into numbers needs parsing, which fails on empty or
         * non-numeric text.
         */
        private String historyScore;
        private String job;
        private String dayscore;


        public void setUserSysId(UserSysId userSysId){
            this.userSysId=userSysId;
        }
        public UserSysId getUserSysId(){
            return userSysId;
        }

        public void setHistoryScore(String historyScore){
            this.historyScore=historyScore;
        }
        public String getHistoryScore(){
            return historyScore;
        }

        public void setJob(String job){
            this.job=job;
        }
        public String getJob(){
            return job;
        }

        public void setDayscore(String dayscore){
            this.dayscore=dayscore;
        }
        public String getDayscore(){
            return dayscore;
        }

        /**
         * Nested two levels deep, so creating one needs a UserMap, which needs a ClubMemberList.
         * Here userSysId is an object, whereas FindFriendList stores a field of the same name as a
         * plain String.
         */
        public class UserSysId{
            private String sysId;
            private String name;
            private String iconPicture;
            private String smallPicture;
            private String bigPicture;
            private String attr2;
            public void setSysId(String sysId){
                this.sysId=sysId;
            }
            public String getSysId(){
                return sysId;
            }
            public void setName(String name){
                this.name=name;
            }
            public String getName(){
                return name;
            }
            public void setIconPicture(String iconPicture){
                this.iconPicture=iconPicture;
            }
            public String getIconPicture(){
                return iconPicture;
            }
            public void setSmallPicture(String smallPicture){
                this.smallPicture=smallPicture;
            }
            public String getSmallPicture(){
                return smallPicture;
            }
            public void setBigPicture(String bigPicture){
                this.bigPicture=bigPicture;
            }
            public String getBigPicture(){
                return bigPicture;
            }
            public void setAttr2(String attr2){
                this.attr2=attr2;
            }
            public String getAttr2(){
                return attr2;
            }

        }
    }
}
