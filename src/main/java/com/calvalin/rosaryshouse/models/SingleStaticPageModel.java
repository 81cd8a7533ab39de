package com.calvalin.rosaryshouse.models;

import com.google.gson.annotations.SerializedName;

/**
 * One static page; text is HTML.
 */
public class SingleStaticPageModel {

    @SerializedName("text") private String text;

    public String getText() { return text; }
}
