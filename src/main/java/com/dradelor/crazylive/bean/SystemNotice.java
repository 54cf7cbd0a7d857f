/*
 * Holds one Bmob-backed settings record of three switches and a discount, read through plain
 * getters.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

public class SystemNotice extends BmobObject {
    /**
     * All four fields are boxed, so each may be null. Unboxing a null getIsEnter() result into a
     * boolean throws NullPointerException.
     */
    private Boolean IsEnter;//是否允许进入直播间
    private Number isPay;//是否允许充值
    private Number isFree;//是否是免费
    /**
     * How zhekou reads depends on the accessor: 0.8 stays 0.8 through doubleValue() but becomes 0
     * through intValue().
     */
    private Number zhekou;//折扣 比如：0.5 将充值 全部打5折

    public Boolean getIsEnter() {
        return IsEnter;
    }

    public void setIsEnter(Boolean isEnter) {
        IsEnter = isEnter;
    }

    public Number getIsPay() {
        return isPay;
    }

    public void setIsPay(Number isPay) {
        this.isPay = isPay;
    }

    public Number getIsFree() {
        return isFree;
    }

    public void setIsFree(Number isFree) {
        this.isFree = isFree;
    }

    public Number getZhekou() {
        return zhekou;
    }

    public void setZhekou(Number zhekou) {
        this.zhekou = zhekou;
    }
}
