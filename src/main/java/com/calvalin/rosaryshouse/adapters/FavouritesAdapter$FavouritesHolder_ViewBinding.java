/*
 * Wires a favourites row holder to seven views of its row layout, looking each up by id in the row
 * view, and unbind nulls them again. The two image fields come from two different ids,
 * iv_product_image and ivProductImage, which the adapter fills with the same picture. ibAddToCart
 * is bound as an ImageView and ibAddToFavourites as an ImageButton, matching the holder's field
 * types.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class FavouritesAdapter$FavouritesHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.FavouritesHolder target;

  public FavouritesAdapter$FavouritesHolder_ViewBinding(FavouritesAdapter.FavouritesHolder target,
      View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.ivProductImage2 = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage2'", ImageView.class);
    target.tvProductOffer = Utils.findRequiredViewAsType(source, R.id.tv_product_offer, "field 'tvProductOffer'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ibAddToCart = Utils.findRequiredViewAsType(source, R.id.ib_add_to_cart, "field 'ibAddToCart'", ImageView.class);
    target.ibAddToFavourites = Utils.findRequiredViewAsType(source, R.id.ib_add_to_favourites, "field 'ibAddToFavourites'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a repeated unbind throw rather
    // than clear the views twice.
    FavouritesAdapter.FavouritesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.ivProductImage2 = null;
    target.tvProductOffer = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ibAddToCart = null;
    target.ibAddToFavourites = null;
  }
}
