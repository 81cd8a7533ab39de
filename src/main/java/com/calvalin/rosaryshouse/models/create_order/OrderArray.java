/*
 * Write-only: the app sets it and it is serialized inside the order_details list of OrderDetails.
 * quantity goes out as a string.
 */
package com.calvalin.rosaryshouse.models.create_order;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line of a new order.
 */
public class OrderArray {

    @SerializedName("item_id") private int item_id;
    @SerializedName("quantity") private String quantity;

    public void setItem_id(int item_id) { this.item_id = item_id; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
}
