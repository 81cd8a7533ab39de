/*
 * Holds the merchant email and key that Gson reads from the response. The transient throwable
 * never comes from JSON; it is set only through the constructor when the call fails, and email and
 * key then stay null.
 */
package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's PayTabs merchant email and secret key.
 */
public class EPaymentDataResponse {

    @SerializedName("email") private String email;
    @SerializedName("paytabs_secret") private String paytabsSecret;
    private transient Throwable throwable;

    public EPaymentDataResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getEmail() { return email; }
    public String getPaytabs_secret() { return paytabsSecret; }
    public Throwable getThrowable() { return throwable; }
}
