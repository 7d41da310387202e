/*
 * Shows notification strings as rows, splitting each string on '/' into a name, a date and a
 * description. The constructor reverses the given list in place, so the first row shows the last
 * element the caller had.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private ArrayList<String> notifications;

    public NotificationsAdapter(Context context, ArrayList<String> notifications) {
        this.notifications = notifications;
        // The field refers to the caller's own list, so the caller sees the reversed order too.
        Collections.reverse(this.notifications);
    }

    public void clearNotifications() {
        // Swaps in a new empty list and leaves the caller's list untouched; rows stay on screen
        // until the adapter is notified.
        this.notifications = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        String noti = this.notifications.get(i);
        // Tokens are the runs between slashes, and empty runs are skipped: "A/B/C/D" shows A, B
        // and C and drops D, while "A//C" gives only A and C, so the date shows C.
        StringTokenizer st = new StringTokenizer(noti, "/");

        // With fewer than three parts, nextToken throws. Fields already set keep their new text,
        // and the rest are left empty.
        holder.notificationName.setText("");
        holder.notificationDate.setText("");
        holder.notificationDescription.setText("");
        try {
            holder.notificationName.setText(st.nextToken());
            holder.notificationDate.setText(st.nextToken());
            holder.notificationDescription.setText(st.nextToken());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.individual_notification_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_name)
        TextView notificationName;
        @BindView(R.id.notification_date)
        TextView notificationDate;
        @BindView(R.id.notification_description)
        TextView notificationDescription;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
