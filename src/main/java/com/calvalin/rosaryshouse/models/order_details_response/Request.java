/*
 * Read-only Gson target for an order's header. Every amount, the date and the status label stay as
 * the server's text; only orderNo is numeric and reads 0 when missing. paymentType must be
 * compared as a string, for example "1".equals(getPaymentType()), and fee, total, discount and net
 * must be parsed before any sum.
 */
package com.calvalin.rosaryshouse.models.order_details_response;

import com.google.gson.annotations.SerializedName;

/**
 * The order itself in request-details/{id}. paymentType "1" is e-payment, "0" cash on delivery.
 */
public class Request {

    @SerializedName("order_no") private int orderNo;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("status_display") private String statusDisplay;
    @SerializedName("payment_type") private String paymentType;
    @SerializedName("fee") private String fee;
    @SerializedName("total") private String total;
    @SerializedName("discount") private String discount;
    @SerializedName("net") private String net;

    public int getOrderNo() { return orderNo; }
    public String getCreatedAt() { return createdAt; }
    public String getStatusDisplay() { return statusDisplay; }
    public String getPaymentType() { return paymentType; }
    public String getFee() { return fee; }
    public String getTotal() { return total; }
    public String getDiscount() { return discount; }
    public String getNet() { return net; }
}
