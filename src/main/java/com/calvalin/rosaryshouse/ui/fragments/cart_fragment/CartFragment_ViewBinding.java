/*
 * ButterKnife binding for CartFragment: it fills the fragment's view fields from the inflated
 * layout and sends clicks on the order button and the back icon to its onViewClicked. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.calvalin.rosaryshouse.ui.fragments.cart_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.button.MaterialButton;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * The order button is kept so unbind can remove its listener.
   */
  private View view7f0a0054;

  /**
   * The back icon has no field in the fragment, so this reference is the only handle for removing
   * its listener later.
   */
  private View view7f0a00f7;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tv_bill_total, "field 'tvBillTotal'", TextView.class);
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", MaterialButton.class);
    view7f0a0054 = view;
    // Both listeners pass the clicked view, and onViewClicked switches on its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyCartView = Utils.findRequiredViewAsType(source, R.id.emptyCartView, "field 'emptyCartView'", LinearLayout.class);
    target.tvTotalTax = Utils.findRequiredViewAsType(source, R.id.tv_total_tax, "field 'tvTotalTax'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    // iv_back is looked up only to attach the click handler; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.rvProducts = null;
    target.tvOrderTotal = null;
    target.tvBillTotal = null;
    target.btnOrder = null;
    target.tvTitle = null;
    target.emptyCartView = null;
    target.tvTotalTax = null;
    target.tvTotalFee = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
