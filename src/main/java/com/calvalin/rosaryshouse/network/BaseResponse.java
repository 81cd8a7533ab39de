package com.calvalin.rosaryshouse.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Common answer of most calls: status, message, payload and the server's error list. A failed call
 * is delivered as a BaseResponse holding only the Throwable.
 */
public class BaseResponse<T> {

    @SerializedName("status") private boolean status;
    @SerializedName("msg") private String msg;
    @SerializedName("data") private T data;
    @SerializedName("error") private List<String> error;
    private transient Throwable throwable;

    public BaseResponse() {
    }

    public BaseResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean getStatus() { return status; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
    public List<String> getError() { return error; }
    public Throwable getThrowable() { return throwable; }
}
