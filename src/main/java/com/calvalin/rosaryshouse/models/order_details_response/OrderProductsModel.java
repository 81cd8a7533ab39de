package com.calvalin.rosaryshouse.models.order_details_response;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order, every value as text to show.
 */
public class OrderProductsModel {

    @SerializedName("name") private String name;
    @SerializedName("price") private String price;
    @SerializedName("quantity") private String quantity;
    @SerializedName("total") private String total;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getQuantity() { return quantity; }
    public String getTotal() { return total; }
}
