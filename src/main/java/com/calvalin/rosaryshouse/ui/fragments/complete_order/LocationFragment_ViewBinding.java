/*
 * Connects the LocationFragment's address TextView and its Save button to the layout views. A
 * click on Save reaches onViewClicked through a debouncing listener. unbind then removes the
 * listener and nulls the fields, and calling it a second time throws.
 */
package com.calvalin.rosaryshouse.ui.fragments.complete_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * The Save button is kept so that unbind can detach its listener.
   */
  private View view7f0a0057;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentLocation = null;

    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
  }
}
