package com.calvalin.rosaryshouse.models.home;

import com.google.gson.annotations.SerializedName;

/**
 * One home slider image; src is its URL.
 */
public class SliderModel {

    @SerializedName("src") private String src;

    public String getSrc() { return src; }
}
