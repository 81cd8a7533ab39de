/*
 * Assigns the holder's single page-name text view from an inflated row and clears it again on
 * unbind. The constructor runs once with the row view, and unbind is allowed only once after it.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class StaticPagesAdapter$StaticPagesHolder_ViewBinding implements Unbinder {
  private StaticPagesAdapter.StaticPagesHolder target;

  @UiThread
  public StaticPagesAdapter$StaticPagesHolder_ViewBinding(StaticPagesAdapter.StaticPagesHolder target, View source) {
    this.target = target;

    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticPagesAdapter.StaticPagesHolder target = this.target;
    // Because target is nulled just below, a second unbind call fails here and does not touch the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageName = null;
  }
}
