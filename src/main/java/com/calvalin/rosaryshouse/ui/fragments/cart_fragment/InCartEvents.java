/*
 * Callbacks that CartFragment gives CartAdapter so actions on a cart product reach the fragment.
 */
package com.calvalin.rosaryshouse.ui.fragments.cart_fragment;

import com.calvalin.rosaryshouse.models.ProductModel;

public interface InCartEvents {

    void removeItem(ProductModel model);

    void increaseQuantity(ProductModel model);

    void decreaseQuantity(ProductModel model);
}
