/*
 * Built field by field through setters and serialized by Gson as the registration body. There are
 * no getters, so only serialization reads the values. Under Gson's default settings, a string
 * setter left uncalled is omitted from the JSON.
 */
package com.calvalin.rosaryshouse.models.auth;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of clients/create.
 */
public class RegisterModel {

    @SerializedName("client_name") private String client_name;
    @SerializedName("user_name") private String user_name;
    @SerializedName("email") private String email;
    @SerializedName("tele") private String tele;
    @SerializedName("password") private String password;
    @SerializedName("player_id") private String player_id;
    @SerializedName("device_key") private String device_key;
    /**
     * Primitive int, so under Gson's defaults it always appears in the body, as 0 if setShop_id
     * was never called.
     */
    @SerializedName("shop_id") private int shop_id;

    public void setClient_name(String client_name) { this.client_name = client_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public void setEmail(String email) { this.email = email; }
    public void setTele(String tele) { this.tele = tele; }
    public void setPassword(String password) { this.password = password; }
    public void setPlayer_id(String player_id) { this.player_id = player_id; }
    public void setDevice_key(String device_key) { this.device_key = device_key; }
    public void setShop_id(int shop_id) { this.shop_id = shop_id; }
}
