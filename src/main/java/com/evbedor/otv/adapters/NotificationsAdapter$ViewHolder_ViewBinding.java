/*
 * Connects a notification row holder's name, date and description text views to their views.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup finds a view by id and casts it, throwing with the quoted field name if the view
   * is missing or of another type.
   */
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    target.notificationName = Utils.findRequiredViewAsType(source, R.id.notification_name, "field 'notificationName'", TextView.class);
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'notificationDate'", TextView.class);
    target.notificationDescription = Utils.findRequiredViewAsType(source, R.id.notification_description, "field 'notificationDescription'", TextView.class);
  }

  /**
   * Nothing is released, so references stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
