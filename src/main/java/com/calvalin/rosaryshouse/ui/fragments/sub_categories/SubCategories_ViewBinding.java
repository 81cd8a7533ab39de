/*
 * Connects SubCategories's seven annotated fields to views in its layout. Clicks on the back and
 * cart icons go to onViewClicked with the clicked view, which switches on its id. unbind nulls
 * every field, detaches both listeners and refuses a second call.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.tabs.TabLayout;

public class SubCategories_ViewBinding implements Unbinder {
  private SubCategories target;

  /**
   * These two views are kept so unbind can remove their listeners: view7f0a00f7 holds iv_back and
   * view7f0a00f8 holds iv_cart.
   */
  private View view7f0a00f7;

  private View view7f0a00f8;

  @UiThread
  public SubCategories_ViewBinding(final SubCategories target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately because this view serves both as a typed
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a00f7 = view;
    // The debounced listener passes the view itself, p0, so onViewClicked can tell back from cart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.catsTabs = Utils.findRequiredViewAsType(source, R.id.catsTabs, "field 'catsTabs'", TabLayout.class);
    target.catsViewPager = Utils.findRequiredViewAsType(source, R.id.catsViewPager, "field 'catsViewPager'", ViewPager.class);
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubCategories target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.catsTabs = null;
    target.catsViewPager = null;
    target.tvCartBadge = null;
    target.ivCart = null;

    // Removing the listeners stops both icons from holding references to the fragment after
    // unbind.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
  }
}
