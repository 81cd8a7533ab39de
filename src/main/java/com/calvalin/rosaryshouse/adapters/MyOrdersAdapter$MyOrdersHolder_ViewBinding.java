/*
 * Looks up the four views of one order row in the inflated item view and stores them on the
 * holder's fields, then clears them again on unbind. The constructor must run before the holder's
 * fields are read, and unbind may run only once per binding.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.button.MaterialButton;

public class MyOrdersAdapter$MyOrdersHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.MyOrdersHolder target;

  @UiThread
  public MyOrdersAdapter$MyOrdersHolder_ViewBinding(MyOrdersAdapter.MyOrdersHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted field name only labels that error.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.btnOrderDetails = Utils.findRequiredViewAsType(source, R.id.btn_order_details, "field 'btnOrderDetails'", MaterialButton.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAdapter.MyOrdersHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderTotal = null;
    target.btnOrderDetails = null;
    target.btnCancelOrder = null;
  }
}
