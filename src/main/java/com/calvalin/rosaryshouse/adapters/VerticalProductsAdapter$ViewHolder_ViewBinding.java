/*
 * Looks up the eight views of a vertical product row by id, checks each one against its expected
 * widget type, and assigns it to the holder's field. unbind nulls the same fields so the holder
 * stops referencing the row's views. Binding happens once in the constructor, and unbind is
 * allowed only once after that.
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

public class VerticalProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VerticalProductsAdapter.ViewHolder target;

  @UiThread
  public VerticalProductsAdapter$ViewHolder_ViewBinding(VerticalProductsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view has another type, so the layout and the holder must change together.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.ivProductImage2 = Utils.findRequiredViewAsType(source, R.id.iv_product_image2, "field 'ivProductImage2'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductDetails = Utils.findRequiredViewAsType(source, R.id.tv_product_details, "field 'tvProductDetails'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ibAddToCart = Utils.findRequiredViewAsType(source, R.id.ib_add_to_cart, "field 'ibAddToCart'", ImageButton.class);
    target.ibAddToFavourite = Utils.findRequiredViewAsType(source, R.id.ib_add_to_favourite, "field 'ibAddToFavourite'", ImageButton.class);
    target.favProgress = Utils.findRequiredViewAsType(source, R.id.favProgress, "field 'favProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalProductsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.ivProductImage = null;
    target.ivProductImage2 = null;
    target.tvProductName = null;
    target.tvProductDetails = null;
    target.tvProductPrice = null;
    target.ibAddToCart = null;
    target.ibAddToFavourite = null;
    target.favProgress = null;
  }
}
