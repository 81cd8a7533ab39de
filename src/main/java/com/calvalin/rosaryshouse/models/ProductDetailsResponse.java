/*
 * Gson fills status and the product. throwable is transient and has a setter, so a caller can wrap
 * a failed request in an otherwise empty instance whose getProductModel returns null.
 */
package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of items/{id}: a status and the product under "data".
 */
public class ProductDetailsResponse {

    @SerializedName("status") private boolean status;
    @SerializedName("data") private ProductModel productModel;
    private transient Throwable throwable;

    public boolean isStatus() { return status; }
    public ProductModel getProductModel() { return productModel; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
