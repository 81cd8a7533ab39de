/*
 * Gson fills the id and title of one static page. id reads 0 when the key is missing.
 */
package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

public class StaticPageModel {

    @SerializedName("id") private int id;
    @SerializedName("title") private String title;

    public int getId() { return id; }
    public String getTitle() { return title; }
}
