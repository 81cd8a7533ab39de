package com.calvalin.rosaryshouse.models.favourites;

/**
 * The signed-in user's token and client id, sent with the favourite and product calls.
 */
public class FavouriteRequestModel {

    private String userToken;
    private int clientId;

    public String getUserToken() { return userToken; }
    public void setUserToken(String userToken) { this.userToken = userToken; }
    public int getClientId() { return clientId; }
    public void setClientId(int clientId) { this.clientId = clientId; }
}
