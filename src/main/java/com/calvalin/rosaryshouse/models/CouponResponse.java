package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of check-coupon. type is Constants.PERCENT (0) or Constants.AMOUNT (1); value is the
 * percentage or the amount. message explains a refused coupon.
 */
public class CouponResponse {

    @SerializedName("status") private boolean status;
    @SerializedName("value") private String value;
    @SerializedName("coupon_id") private int couponId;
    @SerializedName("type") private int type;
    @SerializedName("message") private String message;
    private transient Throwable throwable;

    public boolean getStatus() { return status; }
    public String getValue() { return value; }
    public int getCouponId() { return couponId; }
    public int getType() { return type; }
    public String getMessage() { return message; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
