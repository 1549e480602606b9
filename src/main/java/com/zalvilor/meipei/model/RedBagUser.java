/*
 * Holds one user record attached to red-bag data as six String fields, an id, a name, three
 * picture values and attr2, each with a plain getter and setter that read or replace it unchanged.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 类名   : 红包中的用户数据实体
 * 功能   : 返回用户头像昵称实体对象
 */
public class RedBagUser implements Serializable {

    /**
     * Fixed stream version id; RedBagDataEntity writes its RedBagUser along with itself when
     * serialized, so changing this breaks reading back instances written earlier.
     */
    private static final long serialVersionUID = 614495298858640699L;

    /**
     * Only attr2 is kept here, while SimpleUser keeps attr1 and SuggestedUsers keeps both.
     */
    private String attr2;

    private String bigPicture;

    private String iconPicture;

    private String name;

    private String smallPicture;

    private String sysId;

    public String getAttr2() {
        return attr2;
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

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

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

}
