/*
 * Finds the title, time and date text views of one notification row and assigns them to the
 * holder, and on unbind sets those fields and the held target to null.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class NotificationsAdapter$NotificationsHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationsHolder target;

  @UiThread
  public NotificationsAdapter$NotificationsHolder_ViewBinding(
      NotificationsAdapter.NotificationsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted string
    // names the field in that error.
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'tvNotificationTime'", TextView.class);
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'tvNotificationDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.NotificationsHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationTime = null;
    target.tvNotificationDate = null;
  }
}
