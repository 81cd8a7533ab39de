/*
 * Connects the fragment's annotated fields and back-icon click handler to views in an inflated
 * layout, and removes that wiring when unbound. The constructor looks up each required view by id
 * and casts it, failing if a view is absent or of the wrong type. It keeps the back icon in a
 * field so unbind can remove its listener.
 */
package com.calvalin.rosaryshouse.ui.fragments.terms_and_about;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.bhargavms.dotloader.DotLoader;

public class OtherPagesFragment_ViewBinding implements Unbinder {
  private OtherPagesFragment target;

  private View view7f0a00f7;

  public OtherPagesFragment_ViewBinding(final OtherPagesFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DotLoader.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // The debouncing listener forwards the click to the fragment's handler, passing the clicked
    // view so the handler can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OtherPagesFragment target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;
    target.loadingView = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
