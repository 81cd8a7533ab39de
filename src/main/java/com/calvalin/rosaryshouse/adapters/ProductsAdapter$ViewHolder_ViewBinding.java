/*
 * Finds the ten views of one product row and assigns them to the holder's fields, and unbind sets
 * every one of them back to null and drops the holder. The binding must be complete before the
 * holder's constructor reads tvOldPrice, which it does right after ButterKnife.bind returns.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class ProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductsAdapter.ViewHolder target;

  @UiThread
  public ProductsAdapter$ViewHolder_ViewBinding(ProductsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProductOffer = Utils.findRequiredViewAsType(source, R.id.tv_product_offer, "field 'tvProductOffer'", TextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    // The two image fields come from different ids, iv_product_image and ivProductImage, so the
    // layout must hold two separate image views.
    target.ivProductImage2 = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage2'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // view1 uses the untyped lookup, so any kind of View is accepted; the other lookups throw if
    // the found view is not of the named class.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // ibAddToCart is checked as an ImageView, not an ImageButton, so the layout's view only needs
    // to be an ImageView.
    target.ibAddToCart = Utils.findRequiredViewAsType(source, R.id.ib_add_to_cart, "field 'ibAddToCart'", ImageView.class);
    target.ibAddToFavourites = Utils.findRequiredViewAsType(source, R.id.ib_add_to_favourites, "field 'ibAddToFavourites'", ImageButton.class);
    target.favProgress = Utils.findRequiredViewAsType(source, R.id.favProgress, "field 'favProgress'", ProgressBar.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductOffer = null;
    target.ivProductImage = null;
    target.ivProductImage2 = null;
    target.tvProductName = null;
    target.view1 = null;
    target.tvProductPrice = null;
    target.ibAddToCart = null;
    target.ibAddToFavourites = null;
    target.favProgress = null;
    target.tvOldPrice = null;
  }
}
