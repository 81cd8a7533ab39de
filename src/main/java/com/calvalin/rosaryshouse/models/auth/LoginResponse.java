/*
 * Gson maps the login answer onto these fields, which have no setters. isStatus and getStatus
 * return the same flag. When status is false, clientId stays 0 and the string fields stay null
 * unless the server sends them.
 */
package com.calvalin.rosaryshouse.models.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of clients/login. On success it carries the client's data; otherwise message says why.
 */
public class LoginResponse {

    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("client_id") private int clientId;
    @SerializedName("client_name") private String clientName;
    @SerializedName("email") private String email;
    @SerializedName("phone") private String phone;
    @SerializedName("password") private String password;
    /**
     * The JSON key api_token is read into a field named token, so searching the code for the key
     * will not find this getter.
     */
    @SerializedName("api_token") private String token;

    public boolean isStatus() { return status; }
    public boolean getStatus() { return status; }
    public String getMessage() { return message; }
    public int getClientId() { return clientId; }
    public String getClientName() { return clientName; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getPassword() { return password; }
    public String getToken() { return token; }
}
