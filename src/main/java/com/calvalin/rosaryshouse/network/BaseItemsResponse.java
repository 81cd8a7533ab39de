package com.calvalin.rosaryshouse.network;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the product list calls: status and the payload under "items".
 */
public class BaseItemsResponse<T> {

    @SerializedName("status") private boolean status;
    @SerializedName("items") private T items;
    private transient Throwable throwable;

    public BaseItemsResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean getStatus() { return status; }
    public T getItems() { return items; }
    public Throwable getThrowable() { return throwable; }
}
