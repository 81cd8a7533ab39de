/*
 * Connects SingleSubCategory's annotated fields to views in its inflated layout and routes filter
 * button clicks to onViewClicked; unbind reverses every assignment.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class SingleSubCategory_ViewBinding implements Unbinder {
  private SingleSubCategory target;

  private View view7f0a0053;

  @UiThread
  public SingleSubCategory_ViewBinding(final SingleSubCategory target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops one of these views fails at bind time.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.tvPriceFrom = Utils.findRequiredViewAsType(source, R.id.tvPriceFrom, "field 'tvPriceFrom'", TextView.class);
    target.tvPriceTo = Utils.findRequiredViewAsType(source, R.id.tvPriceTo, "field 'tvPriceTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
    view7f0a0053 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a rapid double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleSubCategory target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.noDataView = null;
    target.tvPriceFrom = null;
    target.tvPriceTo = null;

    // Clearing the listener stops the button from holding a reference to the fragment.
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
  }
}
