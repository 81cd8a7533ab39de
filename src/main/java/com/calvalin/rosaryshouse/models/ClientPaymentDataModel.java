/*
 * Gson fills epay from the response. The constructor wraps a failed call instead, leaving epay at
 * its default false and the transient Throwable set.
 */
package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the client pays electronically (epay) or in cash.
 */
public class ClientPaymentDataModel {

    @SerializedName("epay") private boolean epay;
    private transient Throwable throwable;

    public ClientPaymentDataModel(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean getEpay() { return epay; }
    public Throwable getThrowable() { return throwable; }
}
