package com.calvalin.rosaryshouse.models.home;

import com.google.gson.annotations.SerializedName;

/**
 * A category or sub-category. toString gives the name, which the search spinner shows.
 */
public class CategoriesModel {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("image") private String image;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }

    @Override
    public String toString() {
        return name;
    }
}
