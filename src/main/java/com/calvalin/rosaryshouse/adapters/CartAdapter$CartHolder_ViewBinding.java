/*
 * Wires a cart row holder to its layout views. The constructor looks up each required view by id
 * in the row's root view, casts it to the expected widget type and stores it in the matching
 * holder field, and unbind later clears those fields. The constructor must run before any holder
 * field is read, and unbind may run only once per binding.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class CartAdapter$CartHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * found has another type, so a layout lacking any of these ids cannot be bound at all.
   */
  public CartAdapter$CartHolder_ViewBinding(CartAdapter.CartHolder target, View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivIncreaseQuantity = Utils.findRequiredViewAsType(source, R.id.iv_decrease_quantity, "field 'ivIncreaseQuantity'", ImageView.class);
    target.ivDecreaseQuantity = Utils.findRequiredViewAsType(source, R.id.iv_increase_quantity, "field 'ivDecreaseQuantity'", ImageView.class);
    target.tvProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_product_quantity, "field 'tvProductQuantity'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.CartHolder target = this.target;
    // Because this.target is set to null right after this check, a second unbind call reaches the
    // check with null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ivIncreaseQuantity = null;
    target.ivDecreaseQuantity = null;
    target.tvProductQuantity = null;
    target.tv1 = null;
    target.tvTotal = null;
    target.ivDelete = null;
  }
}
