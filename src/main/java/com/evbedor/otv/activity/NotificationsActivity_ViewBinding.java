/*
 * Fills NotificationsActivity's five view fields from views found under a source view. Each lookup
 * throws if its id is missing or the view has another class, and the quoted field description is
 * used in the message.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    target.notificationRv = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'notificationRv'", RecyclerView.class);
    // The switch is found under the id include, which differs from the field name.
    target.drawerSwitch = Utils.findRequiredViewAsType(source, R.id.include, "field 'drawerSwitch'", SwitchCompat.class);
    // Uses toolbar_notification rather than the shared toolbar id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_notification, "field 'toolbar'", Toolbar.class);
    target.clearNotificationTextView = Utils.findRequiredViewAsType(source, R.id.clearAllTxt, "field 'clearNotificationTextView'", TextView.class);
    target.llNoNotifications = Utils.findRequiredViewAsType(source, R.id.noNotifications, "field 'llNoNotifications'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fields keep referencing their views.
   */
  @Override
  public void unbind() {
  }
}
