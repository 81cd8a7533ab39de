/*
 * Request fields have only setters and answer fields only getters, so a caller cannot read back
 * what it sent. couponId and order_id_imge are primitives: under Gson's defaults an order with no
 * coupon still sends coupon_id 0, and an answer without an id reads 0. throwable is transient, so
 * a failed call can be reported by setting it on an empty instance.
 */
package com.calvalin.rosaryshouse.models.create_order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body and answer of orders/new. The app fills the request fields; the server answers with the
 * order id, the final net amount and a message.
 */
public class OrderDetails {

    @SerializedName("client_id") private String clientId;
    @SerializedName("client_name") private String client_name;
    @SerializedName("email") private String email;
    @SerializedName("mobile") private String mobile;
    @SerializedName("lat") private String lat;
    @SerializedName("lon") private String lon;
    @SerializedName("shop_id") private String shopId;
    @SerializedName("payment_type") private String payment_type;
    @SerializedName("coupon_id") private int couponId;
    @SerializedName("fee") private String fee;
    /**
     * Serialized as a JSON array of OrderArray objects. Under Gson's defaults a null list is left
     * out and an empty one goes out as [].
     */
    @SerializedName("order_details") private List<OrderArray> orderDetails;
    /**
     * Read from the answer, but also written into the request as 0, since Gson serializes
     * primitive fields even when they were never set.
     */
    @SerializedName("order_id_imge") private int order_id_imge;
    @SerializedName("final_net") private String final_net;
    @SerializedName("msg") private String msg;
    private transient Throwable throwable;

    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setClient_name(String client_name) { this.client_name = client_name; }
    public void setEmail(String email) { this.email = email; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setLat(String lat) { this.lat = lat; }
    public void setLon(String lon) { this.lon = lon; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public void setPayment_type(String payment_type) { this.payment_type = payment_type; }
    public void setCouponId(int couponId) { this.couponId = couponId; }
    public void setFee(String fee) { this.fee = fee; }
    public void setOrderDetails(List<OrderArray> orderDetails) { this.orderDetails = orderDetails; }
    public int getOrder_id_imge() { return order_id_imge; }
    public String getFinal_net() { return final_net; }
    public String getMsg() { return msg; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
