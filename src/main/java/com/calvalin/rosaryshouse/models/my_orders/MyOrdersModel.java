package com.calvalin.rosaryshouse.models.my_orders;

import com.google.gson.annotations.SerializedName;

/**
 * One order in the list. Only status 1 and 4 can still be cancelled.
 */
public class MyOrdersModel {

    @SerializedName("id") private int id;
    @SerializedName("order_no") private int orderNo;
    @SerializedName("net") private String net;
    @SerializedName("status") private int status;

    public int getId() { return id; }
    public int getOrderNo() { return orderNo; }
    public String getNet() { return net; }
    public int getStatus() { return status; }
}
