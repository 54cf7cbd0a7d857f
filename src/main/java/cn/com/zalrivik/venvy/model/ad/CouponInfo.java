package cn.com.zalrivik.venvy.model.ad;

/**
 * Coupon part of a red-packet ad; couponType "coupon" turns type 104 into 10004.
 */
public class CouponInfo {
    /**
     * Compared as text. A missing value reads as null.
     */
    private String couponType;

    public String getCouponType() {
        return couponType;
    }
}
