package com.calvalin.rosaryshouse.network;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the profile calls: a status and a message.
 */
public class BaseResponseMsg {

    @SerializedName("status") private boolean status;
    @SerializedName("msg") private String msg;

    public boolean getStatus() { return status; }
    public String getMsg() { return msg; }
}
