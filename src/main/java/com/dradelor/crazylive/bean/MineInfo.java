/*
 * A Bmob table row holding uid, name, headurl and overdate as plain strings, with a getter and
 * setter for each.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

/**
 * 用户信息表：uid为QQ的openid，overdate为yyyy-MM-dd
 */
public class MineInfo extends BmobObject {
    private String uid;
    private String name;
    private String headurl;
    /**
     * Stored as text, so comparing it as a date means parsing it in the stated format first.
     */
    private String overdate;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getOverdate() {
        return overdate;
    }

    public void setOverdate(String overdate) {
        this.overdate = overdate;
    }
}
