/*
 * Gson fills only data, a list of ProductModel. With no status or throwable field, this class
 * cannot carry a failed search.
 */
package com.calvalin.rosaryshouse.models.search;

import com.calvalin.rosaryshouse.models.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products found by a search.
 */
public class SearchResponse {

    @SerializedName("data") private List<ProductModel> data;

    public List<ProductModel> getData() { return data; }
}
