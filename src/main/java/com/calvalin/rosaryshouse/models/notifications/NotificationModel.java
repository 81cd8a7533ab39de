package com.calvalin.rosaryshouse.models.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * One notification. created_at is "yyyy-MM-dd HH:mm:ss"; order_id is 0 when it concerns no order.
 */
public class NotificationModel {

    @SerializedName("message") private String message;
    @SerializedName("created_at") private String created_at;
    @SerializedName("order_id") private int order_id;

    public String getMessage() { return message; }
    public String getCreated_at() { return created_at; }
    public int getOrder_id() { return order_id; }
}
