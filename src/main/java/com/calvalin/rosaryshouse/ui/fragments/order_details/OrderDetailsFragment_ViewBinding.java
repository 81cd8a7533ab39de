/*
 * Connects OrderDetailsFragment's annotated fields to views in its inflated layout, and routes
 * clicks on the payment row and the back icon to onViewClicked. The constructor looks up each view
 * by id and fails if a view is missing or of the wrong type. unbind reverses every assignment,
 * detaches both click listeners and may run only once.
 */
package com.calvalin.rosaryshouse.ui.fragments.order_details;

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

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  /**
   * Kept so that unbind can remove the listener set on the payment row; view7f0a00f7 holds the
   * back icon for the same reason.
   */
  private View view7f0a00a4;

  private View view7f0a00f7;

  @UiThread
  public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rvDetails, "field 'rvDetails'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.linearProgress = Utils.findRequiredViewAsType(source, R.id.linearProgress, "field 'linearProgress'", LinearLayout.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tvTotalDiscount, "field 'tvTotalDiscount'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    // The payment row is both a bound field and a click target, so it is looked up once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ePayment, "field 'ePayment' and method 'onViewClicked'");
    target.ePayment = Utils.castView(view, R.id.ePayment, "field 'ePayment'", LinearLayout.class);
    view7f0a00a4 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree.
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.tvOrderStatus = null;
    target.tvOrderTotal = null;
    target.tvFee = null;
    target.rvDetails = null;
    target.tvNoData = null;
    target.noDataView = null;
    target.linearProgress = null;
    target.tvTotalDiscount = null;
    target.tvBillTotal = null;
    target.tvPaymentType = null;
    target.ePayment = null;

    // Listeners are removed before the held views are released, so a later tap cannot reach the
    // unbound fragment.
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
