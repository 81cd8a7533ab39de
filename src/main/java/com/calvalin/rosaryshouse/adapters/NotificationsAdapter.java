/*
 * Lists notifications, showing each message with a date string and a time string that
 * CustomMethods.date and CustomMethods.time both derive from the same created_at value. Rows tied
 * to an order open it through the ShowDetailsInterface given at construction; other rows ignore
 * taps.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.notifications.NotificationModel;
import com.calvalin.rosaryshouse.utils.CustomMethods;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsHolder> {
    private List<NotificationModel> notificationsList;
    private ShowDetailsInterface detailsInterface;

    public NotificationsAdapter(List<NotificationModel> notificationsList, ShowDetailsInterface detailsInterface) {
        this.notificationsList = notificationsList;
        this.detailsInterface = detailsInterface;
    }

    @NonNull
    @Override
    public NotificationsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsHolder holder, int position) {
        NotificationModel model = notificationsList.get(position);
        holder.tvNotificationTitle.setText(model.getMessage());
        holder.tvNotificationDate.setText(CustomMethods.date(model.getCreated_at()));
        holder.tvNotificationTime.setText(CustomMethods.time(model.getCreated_at()));
        // An order id of 0 marks a notification with no order, so its row gets no listener;
        // setting null matters because a recycled row may still hold a listener from an order row,
        // e.g. a row that last showed order 15 would otherwise still open order 15.
        if (model.getOrder_id() != 0)
            holder.itemView.setOnClickListener(v -> detailsInterface.showDetails(model.getOrder_id()));
        else
            holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // The list given at construction must be non-null, since its size is read directly.
        return notificationsList.size();
    }

    static class NotificationsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notification_title)
        TextView tvNotificationTitle;
        @BindView(R.id.tv_notification_time)
        TextView tvNotificationTime;
        @BindView(R.id.tv_notification_date)
        TextView tvNotificationDate;

        NotificationsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the order id of the tapped notification, never 0.
     */
    public interface ShowDetailsInterface {
        void showDetails(int order_id);
    }
}
