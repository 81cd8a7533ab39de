/*
 * Read-only target for Gson. phone, email and address stay null if missing, and the primitive
 * status reads false then.
 */
package com.calvalin.rosaryshouse.models.contact_us;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's contact details.
 */
public class ContactUsInfo {

    @SerializedName("status") private boolean status;
    @SerializedName("phone") private String phone;
    @SerializedName("email") private String email;
    @SerializedName("address") private String address;

    public boolean getStatus() { return status; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getAddress() { return address; }
}
