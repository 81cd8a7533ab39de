/*
 * Gson fills status and the nested items page. The constructor only wraps a failure, leaving
 * status and items null. status is a boxed Boolean, so it is null rather than false when the key
 * is missing.
 */
package com.calvalin.rosaryshouse.models.home.offers;

import com.calvalin.rosaryshouse.models.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the paged offer and most-ordered lists. nextPageUrl is null on the last page.
 */
public class OffersResponse {

    @SerializedName("status") private Boolean status;
    @SerializedName("items") private Items items;
    private transient Throwable throwable;

    public OffersResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public Boolean getStatus() { return status; }
    public Items getItems() { return items; }
    public Throwable getThrowable() { return throwable; }

    /**
     * Static, so Gson can create it without an outer OffersResponse instance. data holds the
     * products of this page only.
     */
    public static class Items {
        @SerializedName("data") private List<ProductModel> data;
        @SerializedName("next_page_url") private String nextPageUrl;

        public List<ProductModel> getData() { return data; }
        public String getNextPageUrl() { return nextPageUrl; }
    }
}
