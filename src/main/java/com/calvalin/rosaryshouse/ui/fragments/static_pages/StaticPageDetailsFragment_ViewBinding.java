/*
 * Binds the details fragment's title and text views from its layout and sends clicks on iv_back to
 * onViewClicked. unbind clears those fields and the listener, and it throws if called twice. The
 * back icon has no field in the fragment, so its view is kept only here, in view7f0a00f7, for
 * unbinding.
 */
package com.calvalin.rosaryshouse.ui.fragments.static_pages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class StaticPageDetailsFragment_ViewBinding implements Unbinder {
  private StaticPageDetailsFragment target;

  private View view7f0a00f7;

  public StaticPageDetailsFragment_ViewBinding(final StaticPageDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    // The description names only the method because iv_back is bound for clicks, not to a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StaticPageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetails = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
