package com.calvalin.rosaryshouse.models.my_orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the client's orders. nextPageUrl is null on the last page.
 */
public class MyOrdersResponse {

    @SerializedName("data") private List<MyOrdersModel> data;
    @SerializedName("next_page_url") private String nextPageUrl;

    public List<MyOrdersModel> getData() { return data; }
    public String getNextPageUrl() { return nextPageUrl; }
}
