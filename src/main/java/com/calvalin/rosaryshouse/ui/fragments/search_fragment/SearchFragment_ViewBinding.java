/*
 * Connects a SearchFragment's annotated fields to views in an inflated layout, sends clicks on
 * three of those views to the fragment's onViewClicked, and undoes all of it in unbind. The
 * constructor looks up each required view by id through ButterKnife's Utils, which throws with the
 * quoted field description if a view is missing or has the wrong type. The three clickable views
 * are also kept in the view7f0a fields so unbind can detach their listeners. unbind can run only
 * once, because a second call finds the target already null and throws.
 */
package com.calvalin.rosaryshouse.ui.fragments.search_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SearchFragment target;

  private View view7f0a0061;

  private View view7f0a0190;

  private View view7f0a00f8;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);
    target.pbSpinner = Utils.findRequiredViewAsType(source, R.id.pb_spinner, "field 'pbSpinner'", ProgressBar.class);
    // btn_search needs both a field and a click listener. The view is found once without a type,
    // then cast for the field, and the raw reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", MaterialButton.class);
    view7f0a0061 = view;
    // The listener passes the clicked view p0 on, so one onViewClicked method serves the search
    // button, the floating button and the cart icon. DebouncingOnClickListener drops a click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", ConstraintLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The floating search button follows the same find, cast, keep and listen sequence as
    // btn_search.
    view = Utils.findRequiredView(source, R.id.searchFab, "field 'searchFab' and method 'onViewClicked'");
    target.searchFab = Utils.castView(view, R.id.searchFab, "field 'searchFab'", FloatingActionButton.class);
    view7f0a0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cart icon is wired the same way. tvCartBadge below is bound as a field only, with no
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment object stays alive.
    target.etSearch = null;
    target.spinnerCategory = null;
    target.pbSpinner = null;
    target.btnSearch = null;
    target.searchContainer = null;
    target.tvNoData = null;
    target.noDataView = null;
    target.rvSearchResult = null;
    target.swipeRefresh = null;
    target.searchFab = null;
    target.ivCart = null;
    target.tvCartBadge = null;

    // Listeners are removed through this class's own saved references, so this still works after
    // the target's fields have been nulled above.
    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
  }
}
