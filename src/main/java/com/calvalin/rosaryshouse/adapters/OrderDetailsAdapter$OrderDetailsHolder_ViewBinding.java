/*
 * Finds the name, quantity, price and total text views of one order-detail row and stores them on
 * the holder's fields, and on unbind sets those fields to null and drops the holder.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class OrderDetailsAdapter$OrderDetailsHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.OrderDetailsHolder target;

  @UiThread
  public OrderDetailsAdapter$OrderDetailsHolder_ViewBinding(
      OrderDetailsAdapter.OrderDetailsHolder target, View source) {
    this.target = target;

    // Each lookup throws when an id is missing or the view is not a TextView; the ids mix
    // camel-case and snake-case names and must match the layout's ids exactly as written.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductQuantity = Utils.findRequiredViewAsType(source, R.id.tvProductQuantity, "field 'tvProductQuantity'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductTotal = Utils.findRequiredViewAsType(source, R.id.tvProductTotal, "field 'tvProductTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.OrderDetailsHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductQuantity = null;
    target.tvProductPrice = null;
    target.tvProductTotal = null;
  }
}
