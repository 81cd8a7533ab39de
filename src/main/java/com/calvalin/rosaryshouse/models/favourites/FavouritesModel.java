/*
 * Read-only Gson target for one favourite. itemId reads 0 when missing, and price and image are
 * kept as the server's strings.
 */
package com.calvalin.rosaryshouse.models.favourites;

import com.google.gson.annotations.SerializedName;

/**
 * One favourite product of the client.
 */
public class FavouritesModel {

    @SerializedName("item_id") private int itemId;
    @SerializedName("item_name") private String itemName;
    @SerializedName("price") private String price;
    @SerializedName("image") private String image;

    public int getItemId() { return itemId; }
    public String getItemName() { return itemName; }
    public String getPrice() { return price; }
    public String getImage() { return image; }
}
