/*
 * Callbacks through which product items report cart, favourite and open actions to their
 * implementer; favourite calls carry the position and adapter for refreshing.
 */
package com.calvalin.rosaryshouse.utils;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.models.ProductModel;

public interface AddToCartInterface {
    void addToCart(ImageView imageView, ProductModel product);

    void addToFavourite(int position, ProductModel product, RecyclerView.Adapter dataAdapter);
    void removeFromFavourites(int position, ProductModel product, RecyclerView.Adapter dataAdapter);
    void showProduct(int position);
}
