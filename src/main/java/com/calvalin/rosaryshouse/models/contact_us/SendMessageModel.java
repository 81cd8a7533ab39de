package com.calvalin.rosaryshouse.models.contact_us;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of POST contact-us. contact is the sender's phone or email.
 */
public class SendMessageModel {

    @SerializedName("name") private String name;
    @SerializedName("contact") private String contact;
    @SerializedName("message") private String message;

    public void setName(String name) { this.name = name; }
    public void setContact(String contact) { this.contact = contact; }
    public void setMessage(String message) { this.message = message; }
}
