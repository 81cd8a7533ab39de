/*
 * Attaches a click listener to the iv_product_image view found in source that calls the adapter's
 * onViewClicked, and unbind detaches it and drops both references. DebouncingOnClickListener
 * ignores further clicks until the current one has been posted through, so rapid repeated taps
 * fire once.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class FavouritesAdapter_ViewBinding implements Unbinder {
  private FavouritesAdapter target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view7f0a00ff;

  @UiThread
  public FavouritesAdapter_ViewBinding(FavouritesAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_product_image, "method 'onViewClicked'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled after this check, so a second unbind call throws instead of touching
    // view7f0a00ff again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
  }
}
