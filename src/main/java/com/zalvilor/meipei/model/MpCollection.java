/*
 * Holds one collection entry: its content, type, state and owning user id, all as strings, with
 * plain accessors.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

public class MpCollection implements Serializable {

    private static final long serialVersionUID = 659154392524527871L;
    private String collctionContent;
    private String collectionType;
    /**
     * state is free text, and the class does not restrict which values it may hold.
     */
    private String state;
    private String userSysid;

    /**
     * Static accessor that returns the class's fixed serialVersionUID constant and reads no
     * instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getCollctionContent() {
        return collctionContent;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public String getState() {
        return state;
    }

    public String getUserSysid() {
        return userSysid;
    }

    public void setCollctionContent(String collctionContent) {
        this.collctionContent = collctionContent;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserSysid(String userSysid) {
        this.userSysid = userSysid;
    }

}
