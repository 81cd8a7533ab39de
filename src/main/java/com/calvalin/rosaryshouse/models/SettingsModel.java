package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * Shop settings. feeType "0" is a percentage of the total, any other value a fixed amount.
 */
public class SettingsModel {

    @SerializedName("fee") private String fee;
    @SerializedName("fee_type") private String feeType;
    @SerializedName("min_purchase") private String minPurchase;
    @SerializedName("max_charge") private String maxCharge;

    public String getFee() { return fee; }
    public String getFeeType() { return feeType; }
    public String getMinPurchase() { return minPurchase; }
    public String getMaxCharge() { return maxCharge; }
}
