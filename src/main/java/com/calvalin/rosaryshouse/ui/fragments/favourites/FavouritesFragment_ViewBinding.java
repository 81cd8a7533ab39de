/*
 * Connects FavouritesFragment's annotated view fields and its back-button click to views found in
 * the inflated layout, and undoes that on unbind. The constructor fills each field from source by
 * id and wires iv_back to onViewClicked. unbind nulls the same fields and detaches the listener,
 * and it can run only once.
 */
package com.calvalin.rosaryshouse.ui.fragments.favourites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  /**
   * The back view is kept so that unbind can remove the click listener set on it.
   */
  private View ivBack;

  public FavouritesFragment_ViewBinding(final FavouritesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the given type. The label names the
    // field in the error raised when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.rvFavourites = Utils.findRequiredViewAsType(source, R.id.rvFavourites, "field 'rvFavourites'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // triggers one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCart = null;
    target.tvCartBadge = null;
    target.tvNoData = null;
    target.noDataView = null;
    target.rvFavourites = null;
    target.swipeRefresh = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
