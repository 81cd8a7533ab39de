/*
 * Links NotificationsFragment's annotated fields to the views in its inflated layout and sends
 * back-icon taps to onViewClicked. unbind releases all of these references. The constructor fails
 * through ButterKnife's Utils when a required view id is missing, and unbind throws if it is
 * called a second time.
 */
package com.calvalin.rosaryshouse.ui.fragments.notifications_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  /**
   * Kept so that unbind can detach the back icon's click listener.
   */
  private View view7f0a00f7;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // Taps that arrive before the previous one has been handled on the main thread are ignored, so
    // a double tap triggers only one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call fail the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvNoData = null;
    target.noDataView = null;
    target.rvNotifications = null;
    target.swipeRefresh = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
