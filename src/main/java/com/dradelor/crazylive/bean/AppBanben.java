/*
 * Holds one Bmob-backed record with a numeric aversion, a versioncode string and an update URL.
 * Its getters and setters only store and return these fields, with no checks or conversion between
 * them.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

public class AppBanben extends BmobObject {
    private Number aversion;
    private String UpdateUrl;
    private String versioncode;

    public Number getAversion() {
        return aversion;
    }

    public void setAversion(Number aversion) {
        this.aversion = aversion;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }
}
