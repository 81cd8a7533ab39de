/*
 * Gson-mapped body of the order-details reply: the "data", "status", "request" and "adds" JSON
 * keys fill the matching fields, each reached through plain getters and setters.
 */
package com.calvalin.rosaryshouse.models.order_details_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsResponse {

    @SerializedName("data")
    @Expose
    private List<OrderProductsModel> data = null;

    @SerializedName("status")
    @Expose
    private Boolean status;


    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    private Throwable throwable;
    public List<OrderProductsModel> getData() {
        return data;
    }

    public void setData(List<OrderProductsModel> data) {
        this.data = data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Second name for data: getOrderProducts/setOrderProducts and getData/setData read and write
     * the same list, so a change through either pair shows in the other.
     */
    public List<OrderProductsModel> getOrderProducts() {
        return data;
    }

    public void setOrderProducts(List<OrderProductsModel> data) {
        this.data = data;
    }




    @SerializedName("request")
    @Expose
    private Request request;
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    @SerializedName("adds")
    @Expose
    private List<Object> adds = null;

    public List<Object> getAdds() {
        return adds;
    }

    public void setAdds(List<Object> adds) {
        this.adds = adds;
    }

}
